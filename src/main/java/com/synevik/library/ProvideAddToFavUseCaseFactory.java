package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's AddToFavUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideAddToFavUseCaseFactory implements Provider<AddToFavUseCase> {
  private final Module module;

  public ProvideAddToFavUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public AddToFavUseCase get() {
    return provideAddToFavUseCase(module);
  }

  public static ProvideAddToFavUseCaseFactory create(Module module) {
    return new ProvideAddToFavUseCaseFactory(module);
  }

  public static AddToFavUseCase provideAddToFavUseCase(Module module) {
    return KoinJavaComponent.get(AddToFavUseCase.class);
  }
}
