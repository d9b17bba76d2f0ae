/*
 * Hands out BaseDataViewModel for injection. It holds one provider for each constructor parameter,
 * and each get() asks every provider for a value and passes the values in constructor order.
 * Whether a value is shared or new is up to its provider.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of BaseDataViewModel: builds a new one from the providers on each get().
 */
public final class BaseDataViewModel_Factory implements Provider<BaseDataViewModel> {
  /**
   * These are read on every get(), never cached here.
   */
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<SaveBaseUserDataUseCase> saveBaseUserDataUseCaseProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  /**
   * Only stores the providers; none is called yet, so no dependency is resolved before get().
   */
  public BaseDataViewModel_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SaveBaseUserDataUseCase> saveBaseUserDataUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.saveBaseUserDataUseCaseProvider = saveBaseUserDataUseCaseProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public BaseDataViewModel get() {
    // The arguments follow BaseDataViewModel's constructor: router, screen provider, preferences,
    // save use case, sharing strategy.
    return new BaseDataViewModel(routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), saveBaseUserDataUseCaseProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Same as the constructor, for callers that build the factory through a static method.
   */
  public static BaseDataViewModel_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SaveBaseUserDataUseCase> saveBaseUserDataUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new BaseDataViewModel_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, saveBaseUserDataUseCaseProvider, sharingStrategyProvider);
  }
}
