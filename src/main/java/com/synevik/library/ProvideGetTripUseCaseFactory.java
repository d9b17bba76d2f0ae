package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetTripUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetTripUseCaseFactory implements Provider<GetTripUseCase> {
  private final Module module;

  public ProvideGetTripUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * No memoising: each get() repeats the Koin lookup, so instance reuse follows the GetTripUseCase
   * definition.
   */
  @Override
  public GetTripUseCase get() {
    return provideGetTripUseCase(module);
  }

  public static ProvideGetTripUseCaseFactory create(Module module) {
    return new ProvideGetTripUseCaseFactory(module);
  }

  public static GetTripUseCase provideGetTripUseCase(Module module) {
    // Throws if GetTripUseCase is not defined without a qualifier.
    return KoinJavaComponent.get(GetTripUseCase.class);
  }
}
