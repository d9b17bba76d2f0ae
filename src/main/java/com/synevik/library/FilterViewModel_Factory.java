package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of FilterViewModel: builds a new one from the providers on each get().
 */
public final class FilterViewModel_Factory implements Provider<FilterViewModel> {
  private final Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public FilterViewModel_Factory(Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.getMapAttributesUseCaseProvider = getMapAttributesUseCaseProvider;
    this.routerProvider = routerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public FilterViewModel get() {
    return new FilterViewModel(getMapAttributesUseCaseProvider.get(), routerProvider.get(), sharingStrategyProvider.get());
  }

  public static FilterViewModel_Factory create(Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new FilterViewModel_Factory(getMapAttributesUseCaseProvider, routerProvider, sharingStrategyProvider);
  }
}
