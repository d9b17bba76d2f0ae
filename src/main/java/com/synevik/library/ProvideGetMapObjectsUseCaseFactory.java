package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's MarkerListProvider: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetMapObjectsUseCaseFactory implements Provider<MarkerListProvider> {
  private final Module module;

  public ProvideGetMapObjectsUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Each get() asks Koin again; the lifetime of the returned MarkerListProvider is whatever its
   * Koin definition sets.
   */
  @Override
  public MarkerListProvider get() {
    return provideGetMapObjectsUseCase(module);
  }

  public static ProvideGetMapObjectsUseCaseFactory create(Module module) {
    return new ProvideGetMapObjectsUseCaseFactory(module);
  }

  public static MarkerListProvider provideGetMapObjectsUseCase(Module module) {
    // Throws when no unqualified MarkerListProvider definition is loaded.
    return KoinJavaComponent.get(MarkerListProvider.class);
  }
}
