package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's LogAmplitudeEventUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideLogAmplitudeEventUseCaseFactory implements Provider<LogAmplitudeEventUseCase> {
  private final Module module;

  public ProvideLogAmplitudeEventUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Nothing is cached here; sharing one LogAmplitudeEventUseCase across callers depends on Koin
   * holding it as a single.
   */
  @Override
  public LogAmplitudeEventUseCase get() {
    return provideLogAmplitudeEventUseCase(module);
  }

  public static ProvideLogAmplitudeEventUseCaseFactory create(Module module) {
    return new ProvideLogAmplitudeEventUseCaseFactory(module);
  }

  public static LogAmplitudeEventUseCase provideLogAmplitudeEventUseCase(Module module) {
    // Lookup by type with no qualifier; an absent definition throws instead of returning null.
    return KoinJavaComponent.get(LogAmplitudeEventUseCase.class);
  }
}
