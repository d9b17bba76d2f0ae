/*
 * Builds SettingsViewModel instances for dependency injection. The three providers are stored as
 * given, and each get() asks every provider for a fresh value and hands them to a new view model
 * in the constructor's order: preferences, router, then the analytics use case. Nothing is cached
 * here, so whether two view models share a dependency depends only on what each provider returns.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of SettingsViewModel: builds a new one from the providers on each get().
 */
public final class SettingsViewModel_Factory implements Provider<SettingsViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;

  public SettingsViewModel_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // All three arguments have distinct types, so passing them in the wrong order would not
    // compile.
    return new SettingsViewModel(appPreferencesProvider.get(), routerProvider.get(), logAmplitudeEventUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    return new SettingsViewModel_Factory(appPreferencesProvider, routerProvider, logAmplitudeEventUseCaseProvider);
  }
}
