/*
 * Builds a MapAttributesViewModel from a GetMapAttributesUseCase, a Router and a SharingStrategy.
 * Each provider is asked for its object only inside get(), never in the constructor or in
 * create().
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of MapAttributesViewModel: builds a new one from the providers on each get().
 */
public final class MapAttributesViewModel_Factory implements Provider<MapAttributesViewModel> {
  private final Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public MapAttributesViewModel_Factory(Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.getMapAttributesUseCaseProvider = getMapAttributesUseCaseProvider;
    this.routerProvider = routerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public MapAttributesViewModel get() {
    // The three get() calls run left to right in constructor order. A provider that throws stops
    // the build before the view model exists, and nothing is kept for the next call.
    return new MapAttributesViewModel(getMapAttributesUseCaseProvider.get(), routerProvider.get(), sharingStrategyProvider.get());
  }

  public static MapAttributesViewModel_Factory create(Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new MapAttributesViewModel_Factory(getMapAttributesUseCaseProvider, routerProvider, sharingStrategyProvider);
  }
}
