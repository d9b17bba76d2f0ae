package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's SendSmsAgainUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideSendSmsAgainUseCaseFactory implements Provider<SendSmsAgainUseCase> {
  private final Module module;

  public ProvideSendSmsAgainUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Re-resolved every call; sharing one SendSmsAgainUseCase depends on Koin defining it as a
   * single.
   */
  @Override
  public SendSmsAgainUseCase get() {
    return provideSendSmsAgainUseCase(module);
  }

  public static ProvideSendSmsAgainUseCaseFactory create(Module module) {
    return new ProvideSendSmsAgainUseCaseFactory(module);
  }

  public static SendSmsAgainUseCase provideSendSmsAgainUseCase(Module module) {
    // Type-only lookup that throws when nothing matches.
    return KoinJavaComponent.get(SendSmsAgainUseCase.class);
  }
}
