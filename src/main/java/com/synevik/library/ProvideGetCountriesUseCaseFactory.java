package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's CountriesUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetCountriesUseCaseFactory implements Provider<CountriesUseCase> {
  private final Module module;

  public ProvideGetCountriesUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public CountriesUseCase get() {
    return provideGetCountriesUseCase(module);
  }

  public static ProvideGetCountriesUseCaseFactory create(Module module) {
    return new ProvideGetCountriesUseCaseFactory(module);
  }

  public static CountriesUseCase provideGetCountriesUseCase(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // CountriesUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(CountriesUseCase.class);
  }
}
