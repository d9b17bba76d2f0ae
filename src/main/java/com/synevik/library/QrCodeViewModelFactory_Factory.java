package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of QrCodeViewModelFactory: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class QrCodeViewModelFactory_Factory {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;

  public QrCodeViewModelFactory_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * AppPreferences and Router are fetched from their providers on every call, so each factory gets
   * whatever those providers hand out at that moment.
   */
  public QrCodeViewModelFactory get(QrCode qrCode) {
    return new QrCodeViewModelFactory(qrCode, appPreferencesProvider.get(), routerProvider.get());
  }

  public static QrCodeViewModelFactory_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    return new QrCodeViewModelFactory_Factory(appPreferencesProvider, routerProvider);
  }
}
