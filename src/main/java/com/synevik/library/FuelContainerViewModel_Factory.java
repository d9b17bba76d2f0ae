/*
 * Builds FuelContainerViewModel from four providers held in final fields. get() asks each provider
 * in turn and passes the results to the constructor, so whether the view model shares its
 * dependencies depends on how each provider is bound. create is a static shorthand for the
 * constructor.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of FuelContainerViewModel: builds a new one from the providers on each get().
 */
public final class FuelContainerViewModel_Factory implements Provider<FuelContainerViewModel> {
  private final Provider<PushHandler> pushHandlerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<FuelContainerScreen> fuelContainerScreenProvider;

  public FuelContainerViewModel_Factory(Provider<PushHandler> pushHandlerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<FuelContainerScreen> fuelContainerScreenProvider) {
    this.pushHandlerProvider = pushHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.fuelContainerScreenProvider = fuelContainerScreenProvider;
  }

  @Override
  public FuelContainerViewModel get() {
    // Arguments follow the view model constructor's order: push handler, preferences, router, then
    // fuel screens; this call has to change with any change to that constructor.
    return new FuelContainerViewModel(pushHandlerProvider.get(), appPreferencesProvider.get(), routerProvider.get(), fuelContainerScreenProvider.get());
  }

  public static FuelContainerViewModel_Factory create(Provider<PushHandler> pushHandlerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<FuelContainerScreen> fuelContainerScreenProvider) {
    return new FuelContainerViewModel_Factory(pushHandlerProvider, appPreferencesProvider, routerProvider, fuelContainerScreenProvider);
  }
}
