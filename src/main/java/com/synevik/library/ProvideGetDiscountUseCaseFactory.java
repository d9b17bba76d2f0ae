package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's UseDiscountUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetDiscountUseCaseFactory implements Provider<UseDiscountUseCase> {
  private final Module module;

  public ProvideGetDiscountUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public UseDiscountUseCase get() {
    return provideGetDiscountUseCase(module);
  }

  public static ProvideGetDiscountUseCaseFactory create(Module module) {
    return new ProvideGetDiscountUseCaseFactory(module);
  }

  public static UseDiscountUseCase provideGetDiscountUseCase(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // UseDiscountUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(UseDiscountUseCase.class);
  }
}
