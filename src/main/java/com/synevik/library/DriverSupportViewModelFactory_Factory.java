/*
 * Supplies DriverSupportViewModelFactory, which is itself a factory. This class fills in its four
 * fixed dependencies from the providers, with a fresh get() on each call, while the manager
 * arrives later through that factory's create(manager). The static create() mirrors the
 * constructor.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of DriverSupportViewModelFactory: builds a new one from the providers on each get().
 */
public final class DriverSupportViewModelFactory_Factory implements Provider<DriverSupportViewModelFactory> {
  /**
   * Kept as providers and read only in get().
   */
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public DriverSupportViewModelFactory_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public DriverSupportViewModelFactory get() {
    // Each call asks all four providers again and returns a new factory. The argument order
    // router, screen, preferences, sharing strategy follows that class's constructor.
    return new DriverSupportViewModelFactory(routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), sharingStrategyProvider.get());
  }

  public static DriverSupportViewModelFactory_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new DriverSupportViewModelFactory_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, sharingStrategyProvider);
  }
}
