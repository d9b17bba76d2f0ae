/*
 * Keeps three providers and, on each get(), asks every one of them once and passes the results to
 * the DeliveryHistoryViewModel constructor in the order preferences, router, sharing strategy.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of DeliveryHistoryViewModel: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class DeliveryHistoryViewModel_Factory {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public DeliveryHistoryViewModel_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  /**
   * Takes no arguments; whether the view model gets shared or fresh dependencies is up to each
   * provider.
   */
  public DeliveryHistoryViewModel get() {
    return new DeliveryHistoryViewModel(appPreferencesProvider.get(), routerProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Static counterpart of the constructor; it adds nothing beyond it.
   */
  public static DeliveryHistoryViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new DeliveryHistoryViewModel_Factory(appPreferencesProvider, routerProvider, sharingStrategyProvider);
  }
}
