package com.synevik.library;

/**
 * Dagger-style members injector of TruckOrTrailerFragment: sets its injected fields.
 */
public final class TruckOrTrailerFragment_MembersInjector {
  private TruckOrTrailerFragment_MembersInjector() {
  }

  /**
   * Plain assignment. This must run before the fragment first uses factory.
   */
  public static void injectFactory(TruckOrTrailerFragment instance, ScreenViewModelFactory2.Factory factory) {
    instance.factory = factory;
  }
}
