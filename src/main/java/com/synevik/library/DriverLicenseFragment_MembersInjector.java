package com.synevik.library;

/**
 * Dagger-style members injector of DriverLicenseFragment: sets its injected fields.
 */
public final class DriverLicenseFragment_MembersInjector {
  private DriverLicenseFragment_MembersInjector() {
  }

  /**
   * Writes the field directly, so factory must not be private in DriverLicenseFragment.
   */
  public static void injectFactory(DriverLicenseFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
