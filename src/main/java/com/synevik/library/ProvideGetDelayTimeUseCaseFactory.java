package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetDelayTimeUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetDelayTimeUseCaseFactory implements Provider<GetDelayTimeUseCase> {
  private final Module module;

  public ProvideGetDelayTimeUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetDelayTimeUseCase get() {
    return provideGetDelayTimeUseCase(module);
  }

  public static ProvideGetDelayTimeUseCaseFactory create(Module module) {
    return new ProvideGetDelayTimeUseCaseFactory(module);
  }

  public static GetDelayTimeUseCase provideGetDelayTimeUseCase(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // GetDelayTimeUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(GetDelayTimeUseCase.class);
  }
}
