package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's StartWorkFullTimeContractUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideStartWorkUseCaseFactory implements Provider<StartWorkFullTimeContractUseCase> {
  private final Module module;

  public ProvideStartWorkUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Each get() repeats the lookup, so StartWorkFullTimeContractUseCase's lifetime is set by its
   * Koin definition.
   */
  @Override
  public StartWorkFullTimeContractUseCase get() {
    return provideStartWorkUseCase(module);
  }

  public static ProvideStartWorkUseCaseFactory create(Module module) {
    return new ProvideStartWorkUseCaseFactory(module);
  }

  public static StartWorkFullTimeContractUseCase provideStartWorkUseCase(Module module) {
    // Resolved by class without a qualifier; a named-only or absent definition makes this throw.
    return KoinJavaComponent.get(StartWorkFullTimeContractUseCase.class);
  }
}
