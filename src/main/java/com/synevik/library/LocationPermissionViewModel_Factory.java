/*
 * Builds a LocationPermissionViewModel from an AppPreferences and a Router. Each is fetched from
 * its provider only when get() is called, not when the factory is made, so the factory can exist
 * before those objects do.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of LocationPermissionViewModel: builds a new one from the providers on each get().
 */
public final class LocationPermissionViewModel_Factory implements Provider<LocationPermissionViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;

  public LocationPermissionViewModel_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public LocationPermissionViewModel get() {
    // The arguments follow the view model constructor's own order: preferences first, then router.
    return new LocationPermissionViewModel(appPreferencesProvider.get(), routerProvider.get());
  }

  public static LocationPermissionViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    return new LocationPermissionViewModel_Factory(appPreferencesProvider, routerProvider);
  }
}
