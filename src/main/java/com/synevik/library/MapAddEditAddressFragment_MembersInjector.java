package com.synevik.library;

/**
 * Dagger-style members injector of MapAddEditAddressFragment: sets its injected fields.
 */
public final class MapAddEditAddressFragment_MembersInjector {
  private MapAddEditAddressFragment_MembersInjector() {
  }

  /**
   * Takes the assisted factory, which needs a mapId on each call, not the shared ViewModelFactory.
   */
  public static void injectFactory(MapAddEditAddressFragment instance, MapAddEditModule.ViewModelFactory factory) {
    instance.factory = factory;
  }
}
