package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of FuelViewModel: builds a new one from the providers on each get().
 */
public final class FuelViewModel_Factory implements Provider<FuelViewModel> {
  private final Provider<PushHandler> pushHandlerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;

  public FuelViewModel_Factory(Provider<PushHandler> pushHandlerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    this.pushHandlerProvider = pushHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
  }

  @Override
  public FuelViewModel get() {
    return new FuelViewModel(pushHandlerProvider.get(), appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get());
  }

  public static FuelViewModel_Factory create(Provider<PushHandler> pushHandlerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    return new FuelViewModel_Factory(pushHandlerProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
  }
}
