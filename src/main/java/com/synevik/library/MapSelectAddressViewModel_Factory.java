/*
 * Builds a MapSelectAddressViewModel from a router, a marker list provider and a category
 * repository, each fetched from its provider only inside get().
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of MapSelectAddressViewModel: builds a new one from the providers on each get().
 */
public final class MapSelectAddressViewModel_Factory implements Provider<MapSelectAddressViewModel> {
  private final Provider<Router> routerProvider;
  private final Provider<MarkerListProvider> markerListProviderProvider;
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public MapSelectAddressViewModel_Factory(Provider<Router> routerProvider, Provider<MarkerListProvider> markerListProviderProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.markerListProviderProvider = markerListProviderProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public MapSelectAddressViewModel get() {
    // The view model takes the router once and uses that one object both for its base class and
    // for sending the SELECTED_ADDRESS result. So the single routerProvider.get() here serves
    // both.
    return new MapSelectAddressViewModel(routerProvider.get(), markerListProviderProvider.get(), categoryRepositoryProvider.get());
  }

  public static MapSelectAddressViewModel_Factory create(Provider<Router> routerProvider, Provider<MarkerListProvider> markerListProviderProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
    return new MapSelectAddressViewModel_Factory(routerProvider, markerListProviderProvider, categoryRepositoryProvider);
  }
}
