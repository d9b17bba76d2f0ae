package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of ResultViewModel: builds a new one from the providers on each get().
 */
public final class ResultViewModel_Factory implements Provider<ResultViewModel> {
  private final Provider<Router> routerProvider;

  public ResultViewModel_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public ResultViewModel get() {
    return new ResultViewModel(routerProvider.get());
  }

  public static ResultViewModel_Factory create(Provider<Router> routerProvider) {
    return new ResultViewModel_Factory(routerProvider);
  }
}
