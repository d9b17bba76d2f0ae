package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's SendProblemUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetDelayReasonsUseCaseFactory implements Provider<SendProblemUseCase> {
  private final Module module;

  public ProvideGetDelayReasonsUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public SendProblemUseCase get() {
    return provideGetDelayReasonsUseCase(module);
  }

  public static ProvideGetDelayReasonsUseCaseFactory create(Module module) {
    return new ProvideGetDelayReasonsUseCaseFactory(module);
  }

  public static SendProblemUseCase provideGetDelayReasonsUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one SendProblemUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(SendProblemUseCase.class);
  }
}
