package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of IntroViewModel: builds a new one from the providers on each get().
 */
public final class IntroViewModel_Factory implements Provider<IntroViewModel> {
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public IntroViewModel_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public IntroViewModel get() {
    return new IntroViewModel(routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), sharingStrategyProvider.get());
  }

  public static IntroViewModel_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new IntroViewModel_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, sharingStrategyProvider);
  }
}
