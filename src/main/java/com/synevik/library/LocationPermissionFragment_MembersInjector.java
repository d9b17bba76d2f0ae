package com.synevik.library;

/**
 * Dagger-style members injector of LocationPermissionFragment: sets its injected fields.
 */
public final class LocationPermissionFragment_MembersInjector {
  private LocationPermissionFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(LocationPermissionFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
