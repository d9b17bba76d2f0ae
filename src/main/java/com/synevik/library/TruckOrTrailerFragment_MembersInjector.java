package com.synevik.library;

/**
 * Dagger-style members injector of TruckOrTrailerFragment: sets its injected fields.
 */
public final class TruckOrTrailerFragment_MembersInjector {
  private TruckOrTrailerFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(TruckOrTrailerFragment instance, ScreenViewModelFactory2.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
