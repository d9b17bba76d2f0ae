/*
 * Builds FullTimeViewModel from three providers. Each get() calls every provider once and hands
 * the results to the constructor, so a new view model comes out each time, while its dependencies
 * are shared only as far as their providers share them. create only wraps the constructor.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of FullTimeViewModel: builds a new one from the providers on each get().
 */
public final class FullTimeViewModel_Factory implements Provider<FullTimeViewModel> {
  private final Provider<GetFullTimeStatisticUseCase> getFullTimeStatisticUseCaseProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<Router> routerProvider;

  public FullTimeViewModel_Factory(Provider<GetFullTimeStatisticUseCase> getFullTimeStatisticUseCaseProvider, Provider<ScreenProvider> screenProviderProvider, Provider<Router> routerProvider) {
    this.getFullTimeStatisticUseCaseProvider = getFullTimeStatisticUseCaseProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public FullTimeViewModel get() {
    // Order follows the constructor: statistic use case, screen provider, router.
    return new FullTimeViewModel(getFullTimeStatisticUseCaseProvider.get(), screenProviderProvider.get(), routerProvider.get());
  }

  public static FullTimeViewModel_Factory create(Provider<GetFullTimeStatisticUseCase> getFullTimeStatisticUseCaseProvider, Provider<ScreenProvider> screenProviderProvider, Provider<Router> routerProvider) {
    return new FullTimeViewModel_Factory(getFullTimeStatisticUseCaseProvider, screenProviderProvider, routerProvider);
  }
}
