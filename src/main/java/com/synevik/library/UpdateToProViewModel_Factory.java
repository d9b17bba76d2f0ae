package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of UpdateToProViewModel: builds a new one from the providers on each get().
 */
public final class UpdateToProViewModel_Factory implements Provider<UpdateToProViewModel> {
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<AppEventLogger> appEventLoggerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;

  public UpdateToProViewModel_Factory(Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.appEventLoggerProvider = appEventLoggerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public UpdateToProViewModel get() {
    return new UpdateToProViewModel(logAmplitudeEventUseCaseProvider.get(), appEventLoggerProvider.get(), appPreferencesProvider.get(), routerProvider.get());
  }

  public static UpdateToProViewModel_Factory create(Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    return new UpdateToProViewModel_Factory(logAmplitudeEventUseCaseProvider, appEventLoggerProvider, appPreferencesProvider, routerProvider);
  }
}
