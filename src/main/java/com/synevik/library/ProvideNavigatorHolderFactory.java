/*
 * Supplies a NavigatorHolder by asking the DataModule for one, built from a Router that a second
 * Provider yields; get() runs both steps on every call and caches nothing.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory for the data module's NavigatorHolder.
 */
public final class ProvideNavigatorHolderFactory implements Provider<NavigatorHolder> {
  private final DataModule module;
  private final Provider<Router> routerHolderProvider;

  public ProvideNavigatorHolderFactory(DataModule module, Provider<Router> routerHolderProvider) {
    this.module = module;
    this.routerHolderProvider = routerHolderProvider;
  }

  @Override
  public NavigatorHolder get() {
    // The Router is fetched first because it is the argument to the module call, so each get()
    // also calls routerHolderProvider.get() once.
    return provideNavigatorHolder(module, routerHolderProvider.get());
  }

  public static ProvideNavigatorHolderFactory create(DataModule module, Provider<Router> routerHolderProvider) {
    return new ProvideNavigatorHolderFactory(module, routerHolderProvider);
  }

  /**
   * Static form of get() for callers that already hold a Router; it skips routerHolderProvider
   * entirely.
   */
  public static NavigatorHolder provideNavigatorHolder(DataModule instance, Router routerHolder) {
    return instance.provideNavigatorHolder(routerHolder);
  }
}
