package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetMapObjectDetailUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetCategoryApiUseCaseFactory implements Provider<GetMapObjectDetailUseCase> {
  private final Module module;

  public ProvideGetCategoryApiUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetMapObjectDetailUseCase get() {
    return provideGetCategoryApiUseCase(module);
  }

  public static ProvideGetCategoryApiUseCaseFactory create(Module module) {
    return new ProvideGetCategoryApiUseCaseFactory(module);
  }

  public static GetMapObjectDetailUseCase provideGetCategoryApiUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one GetMapObjectDetailUseCase depends on its Koin definition; a missing definition throws
    // here.
    return KoinJavaComponent.get(GetMapObjectDetailUseCase.class);
  }
}
