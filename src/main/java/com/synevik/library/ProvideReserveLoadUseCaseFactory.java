package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's ReserveLoadUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideReserveLoadUseCaseFactory implements Provider<ReserveLoadUseCase> {
  private final Module module;

  public ProvideReserveLoadUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Each get() repeats the Koin lookup; callers share one ReserveLoadUseCase only under a single
   * definition.
   */
  @Override
  public ReserveLoadUseCase get() {
    return provideReserveLoadUseCase(module);
  }

  public static ProvideReserveLoadUseCaseFactory create(Module module) {
    return new ProvideReserveLoadUseCaseFactory(module);
  }

  public static ReserveLoadUseCase provideReserveLoadUseCase(Module module) {
    // Throws when no unqualified ReserveLoadUseCase is registered.
    return KoinJavaComponent.get(ReserveLoadUseCase.class);
  }
}
