package com.synevik.library;

/**
 * Dagger-style members injector of LocationPermissionFragment: sets its injected fields.
 */
public final class LocationPermissionFragment_MembersInjector {
  private LocationPermissionFragment_MembersInjector() {
  }

  /**
   * Writes the field directly, so factory must be visible to this package.
   */
  public static void injectFactory(LocationPermissionFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
