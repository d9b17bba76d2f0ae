package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's LoadsUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideLoadsUseCaseFactory implements Provider<LoadsUseCase> {
  private final Module module;

  public ProvideLoadsUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Each call repeats the lookup; a factory definition in Koin means a new LoadsUseCase per call.
   */
  @Override
  public LoadsUseCase get() {
    return provideLoadsUseCase(module);
  }

  public static ProvideLoadsUseCaseFactory create(Module module) {
    return new ProvideLoadsUseCaseFactory(module);
  }

  public static LoadsUseCase provideLoadsUseCase(Module module) {
    // Throws if LoadsUseCase is not registered.
    return KoinJavaComponent.get(LoadsUseCase.class);
  }
}
