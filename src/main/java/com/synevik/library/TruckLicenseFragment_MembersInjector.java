package com.synevik.library;

/**
 * Dagger-style members injector of TruckLicenseFragment: sets its injected fields.
 */
public final class TruckLicenseFragment_MembersInjector {
  private TruckLicenseFragment_MembersInjector() {
  }

  /**
   * Sets the field directly. Call this before the fragment reads factory.
   */
  public static void injectFactory(TruckLicenseFragment instance, ScreenViewModelFactory.ScreenFactory factory) {
    instance.factory = factory;
  }
}
