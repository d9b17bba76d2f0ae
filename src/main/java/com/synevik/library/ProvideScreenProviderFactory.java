/*
 * Supplies the ScreenProvider that DataModule.provideScreenProvider returns; get() calls the
 * module each time and holds no instance, so any sharing is up to the module.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory for the data module's ScreenProvider.
 */
public final class ProvideScreenProviderFactory implements Provider<ScreenProvider> {
  private final DataModule module;

  public ProvideScreenProviderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ScreenProvider get() {
    return provideScreenProvider(module);
  }

  public static ProvideScreenProviderFactory create(DataModule module) {
    return new ProvideScreenProviderFactory(module);
  }

  /**
   * Static form, usable without building a factory.
   */
  public static ScreenProvider provideScreenProvider(DataModule instance) {
    return instance.provideScreenProvider();
  }
}
