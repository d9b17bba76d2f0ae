package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of SuccessViewModel: builds a new one from the providers on each get().
 */
public final class SuccessViewModel_Factory implements Provider<SuccessViewModel> {
  private final Provider<Router> routerProvider;

  public SuccessViewModel_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public SuccessViewModel get() {
    // Builds a new view model on each call with a newly provided router.
    return new SuccessViewModel(routerProvider.get());
  }

  public static SuccessViewModel_Factory create(Provider<Router> routerProvider) {
    return new SuccessViewModel_Factory(routerProvider);
  }
}
