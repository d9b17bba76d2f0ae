package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of LoadsListViewModel: builds a new one from the providers on each get().
 */
public final class LoadsListViewModel_Factory implements Provider<LoadsListViewModel> {
  private final Provider<AddToFavUseCase> addToFavUseCaseProvider;
  private final Provider<RemoveFromFavUseCase> removeFromFavUseCaseProvider;
  private final Provider<GetFavoriteLoadsUseCase> getFavoriteLoadsUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<GetLoadTypesUseCase> getLoadTypesUseCaseProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<GetSearchDataUseCase> getSearchDataUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;

  public LoadsListViewModel_Factory(Provider<AddToFavUseCase> addToFavUseCaseProvider, Provider<RemoveFromFavUseCase> removeFromFavUseCaseProvider, Provider<GetFavoriteLoadsUseCase> getFavoriteLoadsUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<GetLoadTypesUseCase> getLoadTypesUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<GetSearchDataUseCase> getSearchDataUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    this.addToFavUseCaseProvider = addToFavUseCaseProvider;
    this.removeFromFavUseCaseProvider = removeFromFavUseCaseProvider;
    this.getFavoriteLoadsUseCaseProvider = getFavoriteLoadsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.getLoadTypesUseCaseProvider = getLoadTypesUseCaseProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.getSearchDataUseCaseProvider = getSearchDataUseCaseProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
  }

  @Override
  public LoadsListViewModel get() {
    return new LoadsListViewModel(addToFavUseCaseProvider.get(), removeFromFavUseCaseProvider.get(), getFavoriteLoadsUseCaseProvider.get(), appPreferencesProvider.get(), getLoadTypesUseCaseProvider.get(), logAmplitudeEventUseCaseProvider.get(), getSearchDataUseCaseProvider.get(), routerProvider.get(), screenProviderProvider.get());
  }

  public static LoadsListViewModel_Factory create(Provider<AddToFavUseCase> addToFavUseCaseProvider, Provider<RemoveFromFavUseCase> removeFromFavUseCaseProvider, Provider<GetFavoriteLoadsUseCase> getFavoriteLoadsUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<GetLoadTypesUseCase> getLoadTypesUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<GetSearchDataUseCase> getSearchDataUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    return new LoadsListViewModel_Factory(addToFavUseCaseProvider, removeFromFavUseCaseProvider, getFavoriteLoadsUseCaseProvider, appPreferencesProvider, getLoadTypesUseCaseProvider, logAmplitudeEventUseCaseProvider, getSearchDataUseCaseProvider, routerProvider, screenProviderProvider);
  }
}
