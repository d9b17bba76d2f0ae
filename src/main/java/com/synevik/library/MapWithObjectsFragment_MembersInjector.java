package com.synevik.library;

/**
 * Dagger-style members injector of MapWithObjectsFragment: sets its injected fields.
 */
public final class MapWithObjectsFragment_MembersInjector {
  /**
   * There are no instances; fields are set only through the static injector.
   */
  private MapWithObjectsFragment_MembersInjector() {
  }

  /**
   * Writes the field directly, so it must be non-private and visible in this package.
   */
  public static void injectFactory(MapWithObjectsFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
