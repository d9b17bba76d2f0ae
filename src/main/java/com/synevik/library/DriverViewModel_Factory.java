/*
 * Builds a new DriverViewModel on each get() by asking its four providers in turn. They supply
 * preferences, router, screen provider and event-logging use case, the order in which
 * DriverViewModel's constructor takes them. The providers are stored unresolved, so any sharing
 * depends on how each provider is scoped. The static create() only wraps the constructor.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of DriverViewModel: builds a new one from the providers on each get().
 */
public final class DriverViewModel_Factory implements Provider<DriverViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;

  public DriverViewModel_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
  }

  @Override
  public DriverViewModel get() {
    // Preferences come first here, unlike the router-first order of the licence factory.
    return new DriverViewModel(appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get(), logAmplitudeEventUseCaseProvider.get());
  }

  public static DriverViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    return new DriverViewModel_Factory(appPreferencesProvider, routerProvider, screenProviderProvider, logAmplitudeEventUseCaseProvider);
  }
}
