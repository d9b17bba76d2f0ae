/*
 * Not a Provider, because get() needs the discount id that only the screen knows;
 * DiscountDetailViewModelFactory_Factory_Impl exposes it through the Factory interface. Each get()
 * reads every provider once, so a provider that creates objects gives every factory its own.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of DiscountDetailViewModelFactory: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class DiscountDetailViewModelFactory_Factory {
  /**
   * One provider per constructor parameter after discountId.
   */
  private final Provider<UseDiscountUseCase> useDiscountUseCaseProvider;
  /**
   * Fills the constructor parameter named getAllDiscountsUseCase.
   */
  private final Provider<CacheManager> cacheManagerProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public DiscountDetailViewModelFactory_Factory(Provider<UseDiscountUseCase> useDiscountUseCaseProvider, Provider<CacheManager> cacheManagerProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.useDiscountUseCaseProvider = useDiscountUseCaseProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  public DiscountDetailViewModelFactory get(String discountId) {
    // Argument order follows the constructor: discountId first, then use case, cache manager,
    // Amplitude logger, router, screen provider and sharing strategy; two calls with "12" and "15"
    // read the providers twice and yield two independent factories.
    return new DiscountDetailViewModelFactory(discountId, useDiscountUseCaseProvider.get(), cacheManagerProvider.get(), logAmplitudeEventUseCaseProvider.get(), routerProvider.get(), screenProviderProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only forwards the six providers.
   */
  public static DiscountDetailViewModelFactory_Factory create(Provider<UseDiscountUseCase> useDiscountUseCaseProvider, Provider<CacheManager> cacheManagerProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new DiscountDetailViewModelFactory_Factory(useDiscountUseCaseProvider, cacheManagerProvider, logAmplitudeEventUseCaseProvider, routerProvider, screenProviderProvider, sharingStrategyProvider);
  }
}
