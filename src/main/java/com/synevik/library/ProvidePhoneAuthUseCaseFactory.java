package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's SendPhoneUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvidePhoneAuthUseCaseFactory implements Provider<SendPhoneUseCase> {
  private final Module module;

  public ProvidePhoneAuthUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Looks up on every call; one shared SendPhoneUseCase results only from a single definition.
   */
  @Override
  public SendPhoneUseCase get() {
    return providePhoneAuthUseCase(module);
  }

  public static ProvidePhoneAuthUseCaseFactory create(Module module) {
    return new ProvidePhoneAuthUseCaseFactory(module);
  }

  public static SendPhoneUseCase providePhoneAuthUseCase(Module module) {
    // Throws if no unqualified SendPhoneUseCase is defined.
    return KoinJavaComponent.get(SendPhoneUseCase.class);
  }
}
