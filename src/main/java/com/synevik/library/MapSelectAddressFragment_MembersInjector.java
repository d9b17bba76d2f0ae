package com.synevik.library;

/**
 * Dagger-style members injector of MapSelectAddressFragment: sets its injected fields.
 */
public final class MapSelectAddressFragment_MembersInjector {
  private MapSelectAddressFragment_MembersInjector() {
  }

  /**
   * Sets the fragment's factory field, which must be visible to this package.
   */
  public static void injectFactory(MapSelectAddressFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
