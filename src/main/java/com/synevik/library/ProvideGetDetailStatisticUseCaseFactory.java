package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetDetailStatisticUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetDetailStatisticUseCaseFactory implements Provider<GetDetailStatisticUseCase> {
  private final Module module;

  public ProvideGetDetailStatisticUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetDetailStatisticUseCase get() {
    return provideGetDetailStatisticUseCase(module);
  }

  public static ProvideGetDetailStatisticUseCaseFactory create(Module module) {
    return new ProvideGetDetailStatisticUseCaseFactory(module);
  }

  public static GetDetailStatisticUseCase provideGetDetailStatisticUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs, so whether callers
    // share one GetDetailStatisticUseCase depends on its Koin definition; a missing definition
    // throws here.
    return KoinJavaComponent.get(GetDetailStatisticUseCase.class);
  }
}
