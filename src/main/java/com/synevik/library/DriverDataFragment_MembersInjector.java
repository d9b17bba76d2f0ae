package com.synevik.library;

/**
 * Dagger-style members injector of DriverDataFragment: sets its injected fields.
 */
public final class DriverDataFragment_MembersInjector {
  /**
   * Private so the injector is never instantiated; its single method is static.
   */
  private DriverDataFragment_MembersInjector() {
  }

  /**
   * Writes the field directly, so factory must not be private in DriverDataFragment.
   */
  public static void injectFactory(DriverDataFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
