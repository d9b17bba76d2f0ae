package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's LoadRepository: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideLoadRepositoryFactory implements Provider<LoadRepository> {
  private final Module module;

  public ProvideLoadRepositoryFactory(Module module) {
    this.module = module;
  }

  /**
   * Every get() asks Koin anew; whether a single LoadRepository is shared is set by its Koin
   * definition.
   */
  @Override
  public LoadRepository get() {
    return provideLoadRepository(module);
  }

  public static ProvideLoadRepositoryFactory create(Module module) {
    return new ProvideLoadRepositoryFactory(module);
  }

  public static LoadRepository provideLoadRepository(Module module) {
    // Throws when no unqualified LoadRepository is defined.
    return KoinJavaComponent.get(LoadRepository.class);
  }
}
