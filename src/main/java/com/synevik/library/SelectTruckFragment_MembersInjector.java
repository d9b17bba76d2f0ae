package com.synevik.library;

/**
 * Dagger-style members injector of SelectTruckFragment: sets its injected fields.
 */
public final class SelectTruckFragment_MembersInjector {
  private SelectTruckFragment_MembersInjector() {
  }

  public static void injectFactory(SelectTruckFragment instance, ViewModelFactory factory) {
    // The field is written directly, so factory must not be private.
    instance.factory = factory;
  }
}
