package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's EditMapObjectUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetObjectDetailsUseCaseFactory implements Provider<EditMapObjectUseCase> {
  private final Module module;

  public ProvideGetObjectDetailsUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Looks up on every call, so scoping is Koin's: a factory definition yields a new
   * EditMapObjectUseCase each time.
   */
  @Override
  public EditMapObjectUseCase get() {
    return provideGetObjectDetailsUseCase(module);
  }

  public static ProvideGetObjectDetailsUseCaseFactory create(Module module) {
    return new ProvideGetObjectDetailsUseCaseFactory(module);
  }

  public static EditMapObjectUseCase provideGetObjectDetailsUseCase(Module module) {
    // Resolution is by type only; a missing definition throws rather than returning null.
    return KoinJavaComponent.get(EditMapObjectUseCase.class);
  }
}
