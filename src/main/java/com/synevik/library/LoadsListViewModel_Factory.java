/*
 * Supplies LoadsListViewModel instances from seven javax.inject providers, one for each
 * constructor argument, in the same order. The providers are stored unchanged, and only get()
 * reads them, so every get() builds a new view model with freshly resolved dependencies. Whether
 * the repository, preferences or router are shared between view models depends on how their
 * providers are bound.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of LoadsListViewModel: builds a new one from the providers on each get().
 */
public final class LoadsListViewModel_Factory implements Provider<LoadsListViewModel> {
  /**
   * The providers are kept rather than their values, which defers every lookup until get() runs.
   */
  private final Provider<LoadsUseCase> loadsUseCaseProvider;
  private final Provider<RemoveFromFavUseCase> removeFromFavUseCaseProvider;
  private final Provider<GetSearchDataUseCase> getSearchDataUseCaseProvider;
  private final Provider<LoadRepository> loadRepositoryProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;

  public LoadsListViewModel_Factory(Provider<LoadsUseCase> loadsUseCaseProvider, Provider<RemoveFromFavUseCase> removeFromFavUseCaseProvider, Provider<GetSearchDataUseCase> getSearchDataUseCaseProvider, Provider<LoadRepository> loadRepositoryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    this.loadsUseCaseProvider = loadsUseCaseProvider;
    this.removeFromFavUseCaseProvider = removeFromFavUseCaseProvider;
    this.getSearchDataUseCaseProvider = getSearchDataUseCaseProvider;
    this.loadRepositoryProvider = loadRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
  }

  /**
   * Each call builds a separate LoadsListViewModel with its own paging state and pending hide.
   * Because all seven argument types differ, a wrong order would fail to compile.
   */
  @Override
  public LoadsListViewModel get() {
    return new LoadsListViewModel(loadsUseCaseProvider.get(), removeFromFavUseCaseProvider.get(), getSearchDataUseCaseProvider.get(), loadRepositoryProvider.get(), appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get());
  }

  /**
   * A static equivalent of the constructor that does no caching: every call wraps the given
   * providers in a new instance.
   */
  public static LoadsListViewModel_Factory create(Provider<LoadsUseCase> loadsUseCaseProvider, Provider<RemoveFromFavUseCase> removeFromFavUseCaseProvider, Provider<GetSearchDataUseCase> getSearchDataUseCaseProvider, Provider<LoadRepository> loadRepositoryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    return new LoadsListViewModel_Factory(loadsUseCaseProvider, removeFromFavUseCaseProvider, getSearchDataUseCaseProvider, loadRepositoryProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
  }
}
