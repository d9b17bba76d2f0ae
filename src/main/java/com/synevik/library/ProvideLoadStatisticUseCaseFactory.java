package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's LoadStatisticUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideLoadStatisticUseCaseFactory implements Provider<LoadStatisticUseCase> {
  private final Module module;

  public ProvideLoadStatisticUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * get() holds no reference between calls; each one resolves LoadStatisticUseCase from Koin
   * again.
   */
  @Override
  public LoadStatisticUseCase get() {
    return provideLoadStatisticUseCase(module);
  }

  public static ProvideLoadStatisticUseCaseFactory create(Module module) {
    return new ProvideLoadStatisticUseCaseFactory(module);
  }

  public static LoadStatisticUseCase provideLoadStatisticUseCase(Module module) {
    // Resolved by class only, so a named definition is not matched and the lookup throws.
    return KoinJavaComponent.get(LoadStatisticUseCase.class);
  }
}
