/*
 * Supplies a Router by passing the DataModule a Router taken from routerHolderProvider; get()
 * repeats both calls each time and stores no result.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory for the data module's Router.
 */
public final class ProvideRouterFactory implements Provider<Router> {
  private final DataModule module;
  private final Provider<Router> routerHolderProvider;

  public ProvideRouterFactory(DataModule module, Provider<Router> routerHolderProvider) {
    this.module = module;
    this.routerHolderProvider = routerHolderProvider;
  }

  @Override
  public Router get() {
    return provideRouter(module, routerHolderProvider.get());
  }

  public static ProvideRouterFactory create(DataModule module, Provider<Router> routerHolderProvider) {
    return new ProvideRouterFactory(module, routerHolderProvider);
  }

  /**
   * Callable without a Provider when a Router is already at hand; the module decides which Router
   * to return for the one passed in.
   */
  public static Router provideRouter(DataModule instance, Router routerHolder) {
    return instance.provideRouter(routerHolder);
  }
}
