package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of CompanyViewModel: builds a new one from the providers on each get().
 */
public final class CompanyViewModel_Factory implements Provider<CompanyViewModel> {
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<AppEventLogger> appEventLoggerProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public CompanyViewModel_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.appEventLoggerProvider = appEventLoggerProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public CompanyViewModel get() {
    return new CompanyViewModel(routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), appEventLoggerProvider.get(), logAmplitudeEventUseCaseProvider.get(), sharingStrategyProvider.get());
  }

  public static CompanyViewModel_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new CompanyViewModel_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, appEventLoggerProvider, logAmplitudeEventUseCaseProvider, sharingStrategyProvider);
  }
}
