package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetLoadTypesUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetLoadTypesUseCaseFactory implements Provider<GetLoadTypesUseCase> {
  private final Module module;

  public ProvideGetLoadTypesUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetLoadTypesUseCase get() {
    return provideGetLoadTypesUseCase(module);
  }

  public static ProvideGetLoadTypesUseCaseFactory create(Module module) {
    return new ProvideGetLoadTypesUseCaseFactory(module);
  }

  public static GetLoadTypesUseCase provideGetLoadTypesUseCase(Module module) {
    return KoinJavaComponent.get(GetLoadTypesUseCase.class);
  }
}
