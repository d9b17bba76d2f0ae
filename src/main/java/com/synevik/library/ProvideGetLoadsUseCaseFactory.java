package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetSearchDataUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetLoadsUseCaseFactory implements Provider<GetSearchDataUseCase> {
  private final Module module;

  public ProvideGetLoadsUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetSearchDataUseCase get() {
    // Delegates to the static lookup, so get() and direct static calls resolve the same Koin
    // definition.
    return provideGetLoadsUseCase(module);
  }

  public static ProvideGetLoadsUseCaseFactory create(Module module) {
    return new ProvideGetLoadsUseCaseFactory(module);
  }

  public static GetSearchDataUseCase provideGetLoadsUseCase(Module module) {
    // Resolved by type alone, with no qualifier; a GetSearchDataUseCase definition must exist or
    // this throws.
    return KoinJavaComponent.get(GetSearchDataUseCase.class);
  }
}
