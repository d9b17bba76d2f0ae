package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's SaveBaseUserDataUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideSaveBaseUserDataUseCaseFactory implements Provider<SaveBaseUserDataUseCase> {
  private final Module module;

  public ProvideSaveBaseUserDataUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Nothing is memoised: each get() resolves SaveBaseUserDataUseCase from Koin, so its lifetime is
   * the definition's.
   */
  @Override
  public SaveBaseUserDataUseCase get() {
    return provideSaveBaseUserDataUseCase(module);
  }

  public static ProvideSaveBaseUserDataUseCaseFactory create(Module module) {
    return new ProvideSaveBaseUserDataUseCaseFactory(module);
  }

  public static SaveBaseUserDataUseCase provideSaveBaseUserDataUseCase(Module module) {
    // Resolution by class only; a missing or named-only definition throws.
    return KoinJavaComponent.get(SaveBaseUserDataUseCase.class);
  }
}
