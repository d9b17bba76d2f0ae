package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's UpdateLocationDbUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideUpdateLocationDbUseCaseFactory implements Provider<UpdateLocationDbUseCase> {
  private final Module module;

  public ProvideUpdateLocationDbUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * No instance kept here: every call resolves UpdateLocationDbUseCase from Koin, single or
   * factory as defined.
   */
  @Override
  public UpdateLocationDbUseCase get() {
    return provideUpdateLocationDbUseCase(module);
  }

  public static ProvideUpdateLocationDbUseCaseFactory create(Module module) {
    return new ProvideUpdateLocationDbUseCaseFactory(module);
  }

  public static UpdateLocationDbUseCase provideUpdateLocationDbUseCase(Module module) {
    // Throws when no unqualified definition of this type is loaded.
    return KoinJavaComponent.get(UpdateLocationDbUseCase.class);
  }
}
