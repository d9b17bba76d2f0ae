package com.synevik.library;

import com.obrerex.tonadriver.services.LocationService;

/**
 * Dagger-style members injector of LocationService: sets its injected fields.
 */
public final class LocationService_MembersInjector {
  private LocationService_MembersInjector() {
  }

  /**
   * The injected AppPreferences goes into the service's field named sp.
   */
  public static void injectAppPreferences(LocationService instance, AppPreferences appPreferences) {
    instance.sp = appPreferences;
  }
}
