package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetFavoriteLoadsUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetFavoriteLoadsUseCaseFactory implements Provider<GetFavoriteLoadsUseCase> {
  private final Module module;

  public ProvideGetFavoriteLoadsUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetFavoriteLoadsUseCase get() {
    return provideGetFavoriteLoadsUseCase(module);
  }

  public static ProvideGetFavoriteLoadsUseCaseFactory create(Module module) {
    return new ProvideGetFavoriteLoadsUseCaseFactory(module);
  }

  public static GetFavoriteLoadsUseCase provideGetFavoriteLoadsUseCase(Module module) {
    return KoinJavaComponent.get(GetFavoriteLoadsUseCase.class);
  }
}
