/*
 * Supplies LoadDetailViewModel.Factory instances from eight javax.inject providers, one for each
 * of the Factory's constructor arguments. The constructor or the static create method stores the
 * providers, and only get() reads them. So each get() pulls a value from every provider and builds
 * a new Factory. Whether those values are shared between calls depends on how each provider is
 * bound elsewhere.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of LoadDetailViewModel.Factory: builds a new one from the providers on each get().
 */
public final class LoadDetailViewModel_Factory_Factory implements Provider<LoadDetailViewModel.Factory> {
  /**
   * The providers are kept rather than their values, which defers every lookup until get() runs.
   */
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<AppEventLogger> appEventLoggerProvider;
  private final Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider;
  private final Provider<ReserveLoadUseCase> reserveLoadUseCaseProvider;
  private final Provider<MakeBidUseCase> makeBidUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;

  public LoadDetailViewModel_Factory_Factory(Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider, Provider<ReserveLoadUseCase> reserveLoadUseCaseProvider, Provider<MakeBidUseCase> makeBidUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.appEventLoggerProvider = appEventLoggerProvider;
    this.getGoogleRouteUseCaseProvider = getGoogleRouteUseCaseProvider;
    this.reserveLoadUseCaseProvider = reserveLoadUseCaseProvider;
    this.makeBidUseCaseProvider = makeBidUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
  }

  /**
   * Arguments follow the order of the Factory's constructor. Because all eight types differ, a
   * wrong order would fail to compile instead of silently swapping dependencies.
   */
  @Override
  public LoadDetailViewModel.Factory get() {
    return new LoadDetailViewModel.Factory(logAmplitudeEventUseCaseProvider.get(), appEventLoggerProvider.get(), getGoogleRouteUseCaseProvider.get(), reserveLoadUseCaseProvider.get(), makeBidUseCaseProvider.get(), appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get());
  }

  /**
   * A static equivalent of the constructor that does no caching: every call wraps the given
   * providers in a new instance.
   */
  public static LoadDetailViewModel_Factory_Factory create(Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider, Provider<ReserveLoadUseCase> reserveLoadUseCaseProvider, Provider<MakeBidUseCase> makeBidUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    return new LoadDetailViewModel_Factory_Factory(logAmplitudeEventUseCaseProvider, appEventLoggerProvider, getGoogleRouteUseCaseProvider, reserveLoadUseCaseProvider, makeBidUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
  }
}
