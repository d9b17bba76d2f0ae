package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's RemoveFromFavUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideRemoveFromFavUseCaseFactory implements Provider<RemoveFromFavUseCase> {
  private final Module module;

  public ProvideRemoveFromFavUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Holds nothing between calls; each get() resolves RemoveFromFavUseCase from Koin, single or
   * factory as defined there.
   */
  @Override
  public RemoveFromFavUseCase get() {
    return provideRemoveFromFavUseCase(module);
  }

  public static ProvideRemoveFromFavUseCaseFactory create(Module module) {
    return new ProvideRemoveFromFavUseCaseFactory(module);
  }

  public static RemoveFromFavUseCase provideRemoveFromFavUseCase(Module module) {
    // Type-only lookup: a named-only definition does not match and this throws.
    return KoinJavaComponent.get(RemoveFromFavUseCase.class);
  }
}
