/*
 * Builds a MapAddEditModule for one map object. The map id is not a provided dependency; the
 * caller passes it to get(int), and the other eight arguments are fetched from their providers at
 * that moment. The class is not a Provider itself, because a Provider's get() takes no arguments;
 * MapAddEditModule_Factory_Impl adapts it to MapAddEditModule.ViewModelFactory.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of MapAddEditModule: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class MapAddEditModule_Factory {
  private final Provider<MarkerListProvider> markerListProviderProvider;
  private final Provider<EditMapObjectUseCase> editMapObjectUseCaseProvider;
  private final Provider<CreateMapObjectUseCase> createMapObjectUseCaseProvider;
  private final Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  /**
   * Only stores the eight providers; none is asked for its object until get(int) runs.
   */
  public MapAddEditModule_Factory(Provider<MarkerListProvider> markerListProviderProvider, Provider<EditMapObjectUseCase> editMapObjectUseCaseProvider, Provider<CreateMapObjectUseCase> createMapObjectUseCaseProvider, Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.markerListProviderProvider = markerListProviderProvider;
    this.editMapObjectUseCaseProvider = editMapObjectUseCaseProvider;
    this.createMapObjectUseCaseProvider = createMapObjectUseCaseProvider;
    this.getMapAttributesUseCaseProvider = getMapAttributesUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  /**
   * mapId goes first, ahead of the provided values, matching the module constructor. For example,
   * get(42) builds a module for map id 42 after asking all eight providers. A second get(42) asks
   * them again and makes a second, separate module.
   */
  public MapAddEditModule get(int mapId) {
    return new MapAddEditModule(mapId, markerListProviderProvider.get(), editMapObjectUseCaseProvider.get(), createMapObjectUseCaseProvider.get(), getMapAttributesUseCaseProvider.get(), appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Takes the same eight providers in the same order as the constructor.
   */
  public static MapAddEditModule_Factory create(Provider<MarkerListProvider> markerListProviderProvider, Provider<EditMapObjectUseCase> editMapObjectUseCaseProvider, Provider<CreateMapObjectUseCase> createMapObjectUseCaseProvider, Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new MapAddEditModule_Factory(markerListProviderProvider, editMapObjectUseCaseProvider, createMapObjectUseCaseProvider, getMapAttributesUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, sharingStrategyProvider);
  }
}
