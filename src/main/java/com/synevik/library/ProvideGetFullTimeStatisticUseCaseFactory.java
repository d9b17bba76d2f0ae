package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetFullTimeStatisticUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetFullTimeStatisticUseCaseFactory implements Provider<GetFullTimeStatisticUseCase> {
  private final Module module;

  public ProvideGetFullTimeStatisticUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetFullTimeStatisticUseCase get() {
    return provideGetFullTimeStatisticUseCase(module);
  }

  public static ProvideGetFullTimeStatisticUseCaseFactory create(Module module) {
    return new ProvideGetFullTimeStatisticUseCaseFactory(module);
  }

  public static GetFullTimeStatisticUseCase provideGetFullTimeStatisticUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs, so whether callers
    // share one GetFullTimeStatisticUseCase depends on its Koin definition; a missing definition
    // throws here.
    return KoinJavaComponent.get(GetFullTimeStatisticUseCase.class);
  }
}
