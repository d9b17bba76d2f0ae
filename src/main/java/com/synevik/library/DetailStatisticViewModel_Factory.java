/*
 * Implements Provider, so it can stand wherever a Provider<DetailStatisticViewModel> is wanted;
 * every get() asks each of its five providers once and builds a fresh view model from the results.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of DetailStatisticViewModel: builds a new one from the providers on each get().
 */
public final class DetailStatisticViewModel_Factory implements Provider<DetailStatisticViewModel> {
  /**
   * One provider per constructor parameter of DetailStatisticViewModel, held for the factory's
   * lifetime and read only in get().
   */
  private final Provider<GetDetailStatisticUseCase> getDetailStatisticUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<Router> routerProvider;

  public DetailStatisticViewModel_Factory(Provider<GetDetailStatisticUseCase> getDetailStatisticUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<Router> routerProvider) {
    this.getDetailStatisticUseCaseProvider = getDetailStatisticUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DetailStatisticViewModel get() {
    // The argument order here must match DetailStatisticViewModel's constructor: use case,
    // preferences, sharing strategy, Amplitude logger, router. A provider that creates objects
    // gives each view model its own; a scoped one shares its instance.
    return new DetailStatisticViewModel(getDetailStatisticUseCaseProvider.get(), appPreferencesProvider.get(), sharingStrategyProvider.get(), logAmplitudeEventUseCaseProvider.get(), routerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only forwards the five providers.
   */
  public static DetailStatisticViewModel_Factory create(Provider<GetDetailStatisticUseCase> getDetailStatisticUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<Router> routerProvider) {
    return new DetailStatisticViewModel_Factory(getDetailStatisticUseCaseProvider, appPreferencesProvider, sharingStrategyProvider, logAmplitudeEventUseCaseProvider, routerProvider);
  }
}
