package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's LoadFromApiUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideProfileLogicFactory implements Provider<LoadFromApiUseCase> {
  private final Module module;

  public ProvideProfileLogicFactory(Module module) {
    this.module = module;
  }

  @Override
  public LoadFromApiUseCase get() {
    return provideProfileLogic(module);
  }

  public static ProvideProfileLogicFactory create(Module module) {
    return new ProvideProfileLogicFactory(module);
  }

  public static LoadFromApiUseCase provideProfileLogic(Module module) {
    return KoinJavaComponent.get(LoadFromApiUseCase.class);
  }
}
