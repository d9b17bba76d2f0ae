/*
 * Supplies the Router that DataModule.provideRouterHolder returns, calling the module afresh on
 * each get() and keeping no instance.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory for the data module's Router.
 */
public final class ProvideRouterHolderFactory implements Provider<Router> {
  private final DataModule module;

  public ProvideRouterHolderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideRouterHolder(module);
  }

  public static ProvideRouterHolderFactory create(DataModule module) {
    return new ProvideRouterHolderFactory(module);
  }

  /**
   * Needs no Provider, since the module method takes no arguments.
   */
  public static Router provideRouterHolder(DataModule instance) {
    return instance.provideRouterHolder();
  }
}
