/*
 * Creates TransactionGraphViewModel for injection from four providers. They are stored at
 * construction: transactions use case, driver data use case, app preferences and router. get()
 * reads each one when called and passes their values to the constructor in that order.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of TransactionGraphViewModel: builds a new one from the providers on each get().
 */
public final class TransactionGraphViewModel_Factory implements Provider<TransactionGraphViewModel> {
  private final Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider;
  private final Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;

  public TransactionGraphViewModel_Factory(Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider, Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    this.getTransactionsUseCaseProvider = getTransactionsUseCaseProvider;
    this.getDriverDataUseCaseProvider = getDriverDataUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public TransactionGraphViewModel get() {
    // No instance is kept, so each call returns a separate view model built from whatever the
    // providers return at that moment.
    return new TransactionGraphViewModel(getTransactionsUseCaseProvider.get(), getDriverDataUseCaseProvider.get(), appPreferencesProvider.get(), routerProvider.get());
  }

  /**
   * Static entry that does the same as the constructor, taking the four providers in the same
   * order.
   */
  public static TransactionGraphViewModel_Factory create(Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider, Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    return new TransactionGraphViewModel_Factory(getTransactionsUseCaseProvider, getDriverDataUseCaseProvider, appPreferencesProvider, routerProvider);
  }
}
