package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetMapAttributesUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetMapAttributesUseCaseFactory implements Provider<GetMapAttributesUseCase> {
  private final Module module;

  public ProvideGetMapAttributesUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Not memoised: repeated get() calls return the same object only if Koin holds
   * GetMapAttributesUseCase as a single.
   */
  @Override
  public GetMapAttributesUseCase get() {
    return provideGetMapAttributesUseCase(module);
  }

  public static ProvideGetMapAttributesUseCaseFactory create(Module module) {
    return new ProvideGetMapAttributesUseCaseFactory(module);
  }

  public static GetMapAttributesUseCase provideGetMapAttributesUseCase(Module module) {
    // Lookup by class with no qualifier, so a named-only definition is not found and this throws.
    return KoinJavaComponent.get(GetMapAttributesUseCase.class);
  }
}
