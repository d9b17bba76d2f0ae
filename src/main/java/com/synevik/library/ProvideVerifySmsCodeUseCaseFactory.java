package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's SendSmsUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideVerifySmsCodeUseCaseFactory implements Provider<SendSmsUseCase> {
  private final Module module;

  public ProvideVerifySmsCodeUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public SendSmsUseCase get() {
    return provideVerifySmsCodeUseCase(module);
  }

  public static ProvideVerifySmsCodeUseCaseFactory create(Module module) {
    return new ProvideVerifySmsCodeUseCaseFactory(module);
  }

  /**
   * Koin's global context supplies the instance, so the result is whatever the app's
   * SendSmsUseCase definition gives, not anything built from this module.
   */
  public static SendSmsUseCase provideVerifySmsCodeUseCase(Module module) {
    // Throws if Koin has not started or holds no SendSmsUseCase definition.
    return KoinJavaComponent.get(SendSmsUseCase.class);
  }
}
