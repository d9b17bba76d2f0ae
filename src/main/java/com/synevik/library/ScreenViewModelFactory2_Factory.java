/*
 * Builds a ScreenViewModelFactory2 on each call of get(screenId): the screen id is passed as
 * given, and the five dependencies are fetched from their providers at that moment, in the order
 * the constructor takes them. ScreenViewModelFactory2_Factory_Impl calls get from its create2, so
 * each create2 asks every provider again; whether that yields shared or separate instances depends
 * on how each Provider is bound.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of ScreenViewModelFactory2: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class ScreenViewModelFactory2_Factory {
  /**
   * Held unresolved, so nothing is fetched until get runs.
   */
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public ScreenViewModelFactory2_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  public ScreenViewModelFactory2 get(int screenId) {
    return new ScreenViewModelFactory2(screenId, routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), logAmplitudeEventUseCaseProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Does the same as the constructor, as a static entry point for the wiring code.
   */
  public static ScreenViewModelFactory2_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new ScreenViewModelFactory2_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, sharingStrategyProvider);
  }
}
