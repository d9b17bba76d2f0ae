package com.synevik.library;

/**
 * Dagger-style members injector of TripDetailFragment: sets its injected fields.
 */
public final class TripDetailFragment_MembersInjector {
  private TripDetailFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(TripDetailFragment instance, TripViewModelFactory.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
