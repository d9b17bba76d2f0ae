/*
 * Implements Provider<DiscountListViewModel>; every get() asks each of its four providers once and
 * hands the results to a new view model.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of DiscountListViewModel: builds a new one from the providers on each get().
 */
public final class DiscountListViewModel_Factory implements Provider<DiscountListViewModel> {
  /**
   * One provider per DiscountListViewModel constructor parameter, kept for the factory's lifetime.
   */
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public DiscountListViewModel_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<CacheManager> cacheManagerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public DiscountListViewModel get() {
    // Order must match the constructor: router, screen provider, cache manager, sharing strategy.
    // Whether two view models share a dependency depends on that provider's scope.
    return new DiscountListViewModel(routerProvider.get(), screenProviderProvider.get(), cacheManagerProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only forwards the four providers.
   */
  public static DiscountListViewModel_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<CacheManager> cacheManagerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new DiscountListViewModel_Factory(routerProvider, screenProviderProvider, cacheManagerProvider, sharingStrategyProvider);
  }
}
