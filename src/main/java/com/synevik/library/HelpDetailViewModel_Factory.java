package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of HelpDetailViewModel: builds a new one from the providers on each get().
 */
public final class HelpDetailViewModel_Factory implements Provider<HelpDetailViewModel> {
  private final Provider<Router> routerProvider;

  public HelpDetailViewModel_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public HelpDetailViewModel get() {
    return new HelpDetailViewModel(routerProvider.get());
  }

  public static HelpDetailViewModel_Factory create(Provider<Router> routerProvider) {
    return new HelpDetailViewModel_Factory(routerProvider);
  }
}
