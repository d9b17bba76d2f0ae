/*
 * Builds a MapObjectListViewModel from six provided dependencies. The constructor and create()
 * only store the providers, so nothing is looked up until get(). Each get() then asks every
 * provider for its object and passes the results to a new view model, keeping nothing from one
 * call to the next.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of MapObjectListViewModel: builds a new one from the providers on each get().
 */
public final class MapObjectListViewModel_Factory implements Provider<MapObjectListViewModel> {
  private final Provider<Router> routerProvider;
  private final Provider<MarkerListProvider> markerListProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<CategoryRepository> categoryRepositoryProvider;
  private final Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  /**
   * The parameter order, router first and sharing strategy last, is the order get() uses for the
   * view model constructor. Every provider has a different type, so a mismatched order fails to
   * compile rather than wiring the wrong object.
   */
  public MapObjectListViewModel_Factory(Provider<Router> routerProvider, Provider<MarkerListProvider> markerListProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.routerProvider = routerProvider;
    this.markerListProviderProvider = markerListProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.getMapAttributesUseCaseProvider = getMapAttributesUseCaseProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public MapObjectListViewModel get() {
    // A provider that throws stops the build here, and the providers after it in the list are not
    // asked.
    return new MapObjectListViewModel(routerProvider.get(), markerListProviderProvider.get(), appPreferencesProvider.get(), categoryRepositoryProvider.get(), getMapAttributesUseCaseProvider.get(), sharingStrategyProvider.get());
  }

  public static MapObjectListViewModel_Factory create(Provider<Router> routerProvider, Provider<MarkerListProvider> markerListProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new MapObjectListViewModel_Factory(routerProvider, markerListProviderProvider, appPreferencesProvider, categoryRepositoryProvider, getMapAttributesUseCaseProvider, sharingStrategyProvider);
  }
}
