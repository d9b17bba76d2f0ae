/*
 * Builds a BottomNavViewModel from four providers of its dependencies. The constructor and the
 * static create do the same wiring. get() then asks each provider once, in constructor order, and
 * hands the results to a new BottomNavViewModel, so nothing is cached between calls.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of BottomNavViewModel: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class BottomNavViewModel_Factory {
  /**
   * Holding providers rather than values means each get() receives whatever the provider supplies
   * at that moment, whether fresh or shared.
   */
  private final Provider<AppCrashReporter> appCrashReporterProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;

  public BottomNavViewModel_Factory(Provider<AppCrashReporter> appCrashReporterProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    this.appCrashReporterProvider = appCrashReporterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
  }

  public BottomNavViewModel get() {
    // The argument order must match the BottomNavViewModel constructor; each provider is asked
    // again on every call.
    return new BottomNavViewModel(appCrashReporterProvider.get(), appPreferencesProvider.get(), routerProvider.get(), logAmplitudeEventUseCaseProvider.get());
  }

  public static BottomNavViewModel_Factory create(Provider<AppCrashReporter> appCrashReporterProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    return new BottomNavViewModel_Factory(appCrashReporterProvider, appPreferencesProvider, routerProvider, logAmplitudeEventUseCaseProvider);
  }
}
