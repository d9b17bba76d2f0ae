package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of SettingsViewModel: builds a new one from the providers on each get().
 */
public final class SettingsViewModel_Factory implements Provider<SettingsViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;
  private final Provider<Router> routerProvider;

  public SettingsViewModel_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider, Provider<Router> routerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SettingsViewModel get() {
    return new SettingsViewModel(appPreferencesProvider.get(), logAmplitudeEventUseCaseProvider.get(), sharingStrategyProvider.get(), routerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider, Provider<Router> routerProvider) {
    return new SettingsViewModel_Factory(appPreferencesProvider, logAmplitudeEventUseCaseProvider, sharingStrategyProvider, routerProvider);
  }
}
