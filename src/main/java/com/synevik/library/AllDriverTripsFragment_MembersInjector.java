package com.synevik.library;

/**
 * Dagger-style members injector of AllDriverTripsFragment: sets its injected fields.
 */
public final class AllDriverTripsFragment_MembersInjector {
  private AllDriverTripsFragment_MembersInjector() {
  }

  /**
   * Sets the field directly; it must run before the fragment first reads factory.
   */
  public static void injectFactory(AllDriverTripsFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
