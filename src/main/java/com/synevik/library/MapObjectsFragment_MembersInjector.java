package com.synevik.library;

/**
 * Dagger-style members injector of MapObjectsFragment: sets its injected fields.
 */
public final class MapObjectsFragment_MembersInjector {
  private MapObjectsFragment_MembersInjector() {
  }

  /**
   * Writes the fragment's factory field directly, so that field must be visible here.
   */
  public static void injectFactory(MapObjectsFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
