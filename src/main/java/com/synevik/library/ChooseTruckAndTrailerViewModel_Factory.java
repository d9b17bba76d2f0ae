/*
 * Supplies ChooseTruckAndTrailerViewModel instances to whatever holds this provider. The
 * constructor or create() stores five providers. Each get() then takes one value from every
 * provider and passes them to the view model constructor. The factory keeps no view model, so
 * every call returns a new one.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of ChooseTruckAndTrailerViewModel: builds a new one from the providers on each get().
 */
public final class ChooseTruckAndTrailerViewModel_Factory implements Provider<ChooseTruckAndTrailerViewModel> {
  /**
   * These are kept as providers rather than values, so each dependency is resolved when get()
   * runs, not when the factory is built.
   */
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public ChooseTruckAndTrailerViewModel_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public ChooseTruckAndTrailerViewModel get() {
    // The arguments follow the view model constructor's order: router, screen provider,
    // preferences, event use case, sharing strategy. Whether each provider hands back a shared or
    // a fresh object is up to that provider.
    return new ChooseTruckAndTrailerViewModel(routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), logAmplitudeEventUseCaseProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * This static builder is an alternative to the constructor and takes the same parameter order.
   * Each call makes a new factory.
   */
  public static ChooseTruckAndTrailerViewModel_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new ChooseTruckAndTrailerViewModel_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, sharingStrategyProvider);
  }
}
