package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetStatisticUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetSearchFiltersUseCaseFactory implements Provider<GetStatisticUseCase> {
  private final Module module;

  public ProvideGetSearchFiltersUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetStatisticUseCase get() {
    return provideGetSearchFiltersUseCase(module);
  }

  public static ProvideGetSearchFiltersUseCaseFactory create(Module module) {
    return new ProvideGetSearchFiltersUseCaseFactory(module);
  }

  public static GetStatisticUseCase provideGetSearchFiltersUseCase(Module module) {
    return KoinJavaComponent.get(GetStatisticUseCase.class);
  }
}
