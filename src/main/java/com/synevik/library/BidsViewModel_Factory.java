/*
 * Hands out BidsViewModel for injection by asking its three providers for their values on each
 * get().
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of BidsViewModel: builds a new one from the providers on each get().
 */
public final class BidsViewModel_Factory implements Provider<BidsViewModel> {
  private final Provider<GetBidsUseCase> getBidsUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public BidsViewModel_Factory(Provider<GetBidsUseCase> getBidsUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    this.getBidsUseCaseProvider = getBidsUseCaseProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
  }

  @Override
  public BidsViewModel get() {
    // The order follows BidsViewModel's constructor: bids use case, router, screen provider.
    return new BidsViewModel(getBidsUseCaseProvider.get(), routerProvider.get(), screenProviderProvider.get());
  }

  /**
   * Same as the constructor, called as a static method.
   */
  public static BidsViewModel_Factory create(Provider<GetBidsUseCase> getBidsUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    return new BidsViewModel_Factory(getBidsUseCaseProvider, routerProvider, screenProviderProvider);
  }
}
