/*
 * Supplies TransactionListViewModel instances to the injection graph by reading one dependency
 * from each of five providers and passing them to the view model's constructor. The providers are
 * fixed once, through create() or the constructor, and are read again on every get(). Whether two
 * view models share a use case, preferences object or router therefore depends on how each
 * provider is scoped, not on this class.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of TransactionListViewModel: builds a new one from the providers on each get().
 */
public final class TransactionListViewModel_Factory implements Provider<TransactionListViewModel> {
  /**
   * The providers are held unchanged for the factory's lifetime. None is resolved until get()
   * runs, so building the factory never creates any dependency.
   */
  private final Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider;

  public TransactionListViewModel_Factory(Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider) {
    this.getTransactionsUseCaseProvider = getTransactionsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.getDriverDataUseCaseProvider = getDriverDataUseCaseProvider;
  }

  @Override
  public TransactionListViewModel get() {
    // Resolves each provider left to right in the constructor's argument order. If any provider
    // throws, the build stops and no view model is returned.
    return new TransactionListViewModel(getTransactionsUseCaseProvider.get(), appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get(), getDriverDataUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static TransactionListViewModel_Factory create(Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider) {
    return new TransactionListViewModel_Factory(getTransactionsUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, getDriverDataUseCaseProvider);
  }
}
