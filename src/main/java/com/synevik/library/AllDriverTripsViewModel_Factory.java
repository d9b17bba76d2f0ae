/*
 * Builds an AllDriverTripsViewModel from four providers: router, screen provider, preferences and
 * the trips use case.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of AllDriverTripsViewModel: builds a new one from the providers on each get().
 */
public final class AllDriverTripsViewModel_Factory implements Provider<AllDriverTripsViewModel> {
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider;

  public AllDriverTripsViewModel_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.getAllTripsUseCaseProvider = getAllTripsUseCaseProvider;
  }

  @Override
  public AllDriverTripsViewModel get() {
    // Argument order must match the view model's constructor; each get() fetches every dependency
    // again and returns a new instance.
    return new AllDriverTripsViewModel(routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), getAllTripsUseCaseProvider.get());
  }

  /**
   * Same as the constructor; the providers are stored and nothing is resolved until get().
   */
  public static AllDriverTripsViewModel_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider) {
    return new AllDriverTripsViewModel_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, getAllTripsUseCaseProvider);
  }
}
