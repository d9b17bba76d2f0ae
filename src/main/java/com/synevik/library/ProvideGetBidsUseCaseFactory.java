package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetBidsUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetBidsUseCaseFactory implements Provider<GetBidsUseCase> {
  private final Module module;

  public ProvideGetBidsUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetBidsUseCase get() {
    return provideGetBidsUseCase(module);
  }

  public static ProvideGetBidsUseCaseFactory create(Module module) {
    return new ProvideGetBidsUseCaseFactory(module);
  }

  public static GetBidsUseCase provideGetBidsUseCase(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // GetBidsUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(GetBidsUseCase.class);
  }
}
