/*
 * Builds a new EmergencyNumberViewModel on each get() by asking each of its five providers once.
 * The values go in constructor order: preferences, router, screen provider, sharing strategy,
 * event-logging use case. The providers are kept unresolved, so each get() resolves them again and
 * any sharing comes from their own scoping. The static create() is the same as the constructor.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of EmergencyNumberViewModel: builds a new one from the providers on each get().
 */
public final class EmergencyNumberViewModel_Factory implements Provider<EmergencyNumberViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;

  public EmergencyNumberViewModel_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
  }

  @Override
  public EmergencyNumberViewModel get() {
    // The logger comes last here, after the sharing strategy, unlike in the licence factory. The
    // order must follow EmergencyNumberViewModel's constructor.
    return new EmergencyNumberViewModel(appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get(), sharingStrategyProvider.get(), logAmplitudeEventUseCaseProvider.get());
  }

  public static EmergencyNumberViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    return new EmergencyNumberViewModel_Factory(appPreferencesProvider, routerProvider, screenProviderProvider, sharingStrategyProvider, logAmplitudeEventUseCaseProvider);
  }
}
