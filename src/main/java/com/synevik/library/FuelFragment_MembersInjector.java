package com.synevik.library;

/**
 * Dagger-style members injector of FuelFragment: sets its injected fields.
 */
public final class FuelFragment_MembersInjector {
  private FuelFragment_MembersInjector() {
  }

  /**
   * Sets the field directly; it must run before the fragment uses the factory.
   */
  public static void injectFactory(FuelFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
