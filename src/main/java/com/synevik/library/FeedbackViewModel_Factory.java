/*
 * Builds a new FeedbackViewModel from its four providers each time get() is called. get() takes no
 * arguments, so every value comes from a provider. The class implements no interface;
 * FeedbackViewModel_Factory_Impl calls it to serve FeedbackViewModel.Factory.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of FeedbackViewModel: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class FeedbackViewModel_Factory {
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<AppEventLogger> appEventLoggerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;

  public FeedbackViewModel_Factory(Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.appEventLoggerProvider = appEventLoggerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
  }

  public FeedbackViewModel get() {
    // Constructor order is event-logging use case, app event logger, preferences, router.
    // FeedbackViewModel keeps none of them, yet each provider is still asked.
    return new FeedbackViewModel(logAmplitudeEventUseCaseProvider.get(), appEventLoggerProvider.get(), appPreferencesProvider.get(), routerProvider.get());
  }

  public static FeedbackViewModel_Factory create(Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    return new FeedbackViewModel_Factory(logAmplitudeEventUseCaseProvider, appEventLoggerProvider, appPreferencesProvider, routerProvider);
  }
}
