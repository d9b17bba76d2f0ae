package com.synevik.library;

/**
 * Dagger-style members injector of AuthBaseDataFragment: sets its injected fields.
 */
public final class AuthBaseDataFragment_MembersInjector {
  private AuthBaseDataFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(AuthBaseDataFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
