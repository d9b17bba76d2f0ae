package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's UpdateSearchDataUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideUpdateSearchDataUseCaseFactory implements Provider<UpdateSearchDataUseCase> {
  private final Module module;

  public ProvideUpdateSearchDataUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Resolves afresh on every call; UpdateSearchDataUseCase's reuse across callers follows its Koin
   * definition.
   */
  @Override
  public UpdateSearchDataUseCase get() {
    return provideUpdateSearchDataUseCase(module);
  }

  public static ProvideUpdateSearchDataUseCaseFactory create(Module module) {
    return new ProvideUpdateSearchDataUseCaseFactory(module);
  }

  public static UpdateSearchDataUseCase provideUpdateSearchDataUseCase(Module module) {
    // A named-only or absent definition of this type makes the lookup throw.
    return KoinJavaComponent.get(UpdateSearchDataUseCase.class);
  }
}
