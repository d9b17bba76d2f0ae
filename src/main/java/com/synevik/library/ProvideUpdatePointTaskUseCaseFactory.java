package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's UpdatePointTaskUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideUpdatePointTaskUseCaseFactory implements Provider<UpdatePointTaskUseCase> {
  private final Module module;

  public ProvideUpdatePointTaskUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Each get() asks Koin again; one shared UpdatePointTaskUseCase comes only from a single
   * definition.
   */
  @Override
  public UpdatePointTaskUseCase get() {
    return provideUpdatePointTaskUseCase(module);
  }

  public static ProvideUpdatePointTaskUseCaseFactory create(Module module) {
    return new ProvideUpdatePointTaskUseCaseFactory(module);
  }

  public static UpdatePointTaskUseCase provideUpdatePointTaskUseCase(Module module) {
    // Lookup by type only; a missing definition throws instead of returning null.
    return KoinJavaComponent.get(UpdatePointTaskUseCase.class);
  }
}
