package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of CountriesViewModel: builds a new one from the providers on each get().
 */
public final class CountriesViewModel_Factory implements Provider<CountriesViewModel> {
  private final Provider<CountriesUseCase> countriesUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public CountriesViewModel_Factory(Provider<CountriesUseCase> countriesUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.countriesUseCaseProvider = countriesUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public CountriesViewModel get() {
    return new CountriesViewModel(countriesUseCaseProvider.get(), appPreferencesProvider.get(), routerProvider.get(), sharingStrategyProvider.get());
  }

  public static CountriesViewModel_Factory create(Provider<CountriesUseCase> countriesUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new CountriesViewModel_Factory(countriesUseCaseProvider, appPreferencesProvider, routerProvider, sharingStrategyProvider);
  }
}
