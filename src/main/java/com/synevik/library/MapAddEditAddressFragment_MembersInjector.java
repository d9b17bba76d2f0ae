package com.synevik.library;

/**
 * Dagger-style members injector of MapAddEditAddressFragment: sets its injected fields.
 */
public final class MapAddEditAddressFragment_MembersInjector {
  private MapAddEditAddressFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(MapAddEditAddressFragment instance, MapAddEditModule.ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
