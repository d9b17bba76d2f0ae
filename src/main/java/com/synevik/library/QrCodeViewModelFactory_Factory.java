package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of QrCodeViewModelFactory: builds a new one from the providers on each get().
 */
public final class QrCodeViewModelFactory_Factory implements Provider<QrCodeViewModelFactory> {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public QrCodeViewModelFactory_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public QrCodeViewModelFactory get() {
    return new QrCodeViewModelFactory(appPreferencesProvider.get(), routerProvider.get(), sharingStrategyProvider.get());
  }

  public static QrCodeViewModelFactory_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new QrCodeViewModelFactory_Factory(appPreferencesProvider, routerProvider, sharingStrategyProvider);
  }
}
