package com.synevik.library;

/**
 * Dagger-style members injector of PhoneNumberFragment: sets its injected fields.
 */
public final class PhoneNumberFragment_MembersInjector {
  private PhoneNumberFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(PhoneNumberFragment instance, ViewModelFactory2 viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
