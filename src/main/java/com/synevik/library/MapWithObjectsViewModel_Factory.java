/*
 * Builds MapWithObjectsViewModel instances from eight javax.inject providers that it holds for its
 * whole life. The constructor and the static create only store the providers and never call them.
 * Each get() asks every provider once and passes the results to a new view model. Nothing is
 * cached between calls, so two get() calls give two view models. Whether those two share
 * dependencies depends only on what each provider returns.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of MapWithObjectsViewModel: builds a new one from the providers on each get().
 */
public final class MapWithObjectsViewModel_Factory implements Provider<MapWithObjectsViewModel> {
  /**
   * The provider is stored here and read only inside get(), so nothing is resolved until a view
   * model is requested.
   */
  private final Provider<GetMapObjectDetailUseCase> getMapObjectDetailUseCaseProvider;
  private final Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<CategoryRepository> categoryRepositoryProvider;
  private final Provider<MarkerListProvider> markerListProviderProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public MapWithObjectsViewModel_Factory(Provider<GetMapObjectDetailUseCase> getMapObjectDetailUseCaseProvider, Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<MarkerListProvider> markerListProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.getMapObjectDetailUseCaseProvider = getMapObjectDetailUseCaseProvider;
    this.getMapAttributesUseCaseProvider = getMapAttributesUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.markerListProviderProvider = markerListProviderProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public MapWithObjectsViewModel get() {
    // Arguments follow the order of MapWithObjectsViewModel's constructor. The providers are
    // called left to right, so if one throws, the later ones are not asked and no view model is
    // built.
    return new MapWithObjectsViewModel(getMapObjectDetailUseCaseProvider.get(), getMapAttributesUseCaseProvider.get(), appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get(), categoryRepositoryProvider.get(), markerListProviderProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * A static entry point that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MapWithObjectsViewModel_Factory create(Provider<GetMapObjectDetailUseCase> getMapObjectDetailUseCaseProvider, Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<MarkerListProvider> markerListProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new MapWithObjectsViewModel_Factory(getMapObjectDetailUseCaseProvider, getMapAttributesUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, categoryRepositoryProvider, markerListProviderProvider, sharingStrategyProvider);
  }
}
