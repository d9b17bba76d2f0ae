package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetDriverDataUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetDriverDataUseCaseFactory implements Provider<GetDriverDataUseCase> {
  private final Module module;

  public ProvideGetDriverDataUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetDriverDataUseCase get() {
    return provideGetDriverDataUseCase(module);
  }

  public static ProvideGetDriverDataUseCaseFactory create(Module module) {
    return new ProvideGetDriverDataUseCaseFactory(module);
  }

  public static GetDriverDataUseCase provideGetDriverDataUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one GetDriverDataUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(GetDriverDataUseCase.class);
  }
}
