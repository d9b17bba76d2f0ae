package com.synevik.library;

/**
 * Dagger-style members injector of PhoneNumberFragment: sets its injected fields.
 */
public final class PhoneNumberFragment_MembersInjector {
  private PhoneNumberFragment_MembersInjector() {
  }

  /**
   * Writes the field directly, so PhoneNumberFragment.factory must not be private.
   */
  public static void injectFactory(PhoneNumberFragment instance, ViewModelFactory2 factory) {
    instance.factory = factory;
  }
}
