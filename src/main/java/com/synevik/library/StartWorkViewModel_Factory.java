package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of StartWorkViewModel: builds a new one from the providers on each get().
 */
public final class StartWorkViewModel_Factory implements Provider<StartWorkViewModel> {
  private final Provider<SendLocationsUseCase> sendLocationsUseCaseProvider;
  private final Provider<StartWorkFullTimeContractUseCase> startWorkFullTimeContractUseCaseProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<Router> routerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public StartWorkViewModel_Factory(Provider<SendLocationsUseCase> sendLocationsUseCaseProvider, Provider<StartWorkFullTimeContractUseCase> startWorkFullTimeContractUseCaseProvider, Provider<ScreenProvider> screenProviderProvider, Provider<Router> routerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.sendLocationsUseCaseProvider = sendLocationsUseCaseProvider;
    this.startWorkFullTimeContractUseCaseProvider = startWorkFullTimeContractUseCaseProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.routerProvider = routerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public StartWorkViewModel get() {
    return new StartWorkViewModel(sendLocationsUseCaseProvider.get(), startWorkFullTimeContractUseCaseProvider.get(), screenProviderProvider.get(), routerProvider.get(), appPreferencesProvider.get(), sharingStrategyProvider.get());
  }

  public static StartWorkViewModel_Factory create(Provider<SendLocationsUseCase> sendLocationsUseCaseProvider, Provider<StartWorkFullTimeContractUseCase> startWorkFullTimeContractUseCaseProvider, Provider<ScreenProvider> screenProviderProvider, Provider<Router> routerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new StartWorkViewModel_Factory(sendLocationsUseCaseProvider, startWorkFullTimeContractUseCaseProvider, screenProviderProvider, routerProvider, appPreferencesProvider, sharingStrategyProvider);
  }
}
