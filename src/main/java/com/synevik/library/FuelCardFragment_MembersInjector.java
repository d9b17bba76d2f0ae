package com.synevik.library;

/**
 * Dagger-style members injector of FuelCardFragment: sets its injected fields.
 */
public final class FuelCardFragment_MembersInjector {
  private FuelCardFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(FuelCardFragment instance, FuelCardViewModel.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
