package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetLoadFromApiUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideProfileLogicFactory implements Provider<GetLoadFromApiUseCase> {
  private final Module module;

  public ProvideProfileLogicFactory(Module module) {
    this.module = module;
  }

  /**
   * Each get() repeats the lookup, so how long a GetLoadFromApiUseCase lives is set by Koin.
   */
  @Override
  public GetLoadFromApiUseCase get() {
    return provideProfileLogic(module);
  }

  public static ProvideProfileLogicFactory create(Module module) {
    return new ProvideProfileLogicFactory(module);
  }

  public static GetLoadFromApiUseCase provideProfileLogic(Module module) {
    // A missing definition for this type makes the call throw.
    return KoinJavaComponent.get(GetLoadFromApiUseCase.class);
  }
}
