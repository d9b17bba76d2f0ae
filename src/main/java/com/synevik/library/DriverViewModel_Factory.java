package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of DriverViewModel: builds a new one from the providers on each get().
 */
public final class DriverViewModel_Factory implements Provider<DriverViewModel> {
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public DriverViewModel_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public DriverViewModel get() {
    return new DriverViewModel(routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), logAmplitudeEventUseCaseProvider.get(), sharingStrategyProvider.get());
  }

  public static DriverViewModel_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new DriverViewModel_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, sharingStrategyProvider);
  }
}
