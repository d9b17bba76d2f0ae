package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of FuelCardViewModel: builds a new one from the providers on each get().
 */
public final class FuelCardViewModel_Factory implements Provider<FuelCardViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public FuelCardViewModel_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public FuelCardViewModel get() {
    return new FuelCardViewModel(appPreferencesProvider.get(), routerProvider.get(), sharingStrategyProvider.get());
  }

  public static FuelCardViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new FuelCardViewModel_Factory(appPreferencesProvider, routerProvider, sharingStrategyProvider);
  }
}
