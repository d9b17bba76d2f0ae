/*
 * Builds a ScreenViewModelFactory on each call of get(loadId): the id goes in first, as given,
 * followed by the Router, ScreenProvider, AppPreferences, LogAmplitudeEventUseCase and
 * SharingStrategy fetched from their providers during that call.
 * ScreenViewModelFactory_Factory_Impl reaches it through createFactory, so each createFactory call
 * asks every provider once more; shared or fresh instances depend on each provider's binding.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of ScreenViewModelFactory: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class ScreenViewModelFactory_Factory {
  /**
   * Providers are kept unresolved; nothing is fetched at construction.
   */
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public ScreenViewModelFactory_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  /**
   * The providers are read in constructor order; if one throws, no factory is built.
   */
  public ScreenViewModelFactory get(int loadId) {
    return new ScreenViewModelFactory(loadId, routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), logAmplitudeEventUseCaseProvider.get(), sharingStrategyProvider.get());
  }

  public static ScreenViewModelFactory_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new ScreenViewModelFactory_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, sharingStrategyProvider);
  }
}
