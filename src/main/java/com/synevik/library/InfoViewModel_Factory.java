package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of InfoViewModel: builds a new one from the providers on each get().
 */
public final class InfoViewModel_Factory implements Provider<InfoViewModel> {
  private final Provider<Router> routerProvider;

  public InfoViewModel_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public InfoViewModel get() {
    return new InfoViewModel(routerProvider.get());
  }

  public static InfoViewModel_Factory create(Provider<Router> routerProvider) {
    return new InfoViewModel_Factory(routerProvider);
  }
}
