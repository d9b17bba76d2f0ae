package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's UploadImageUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideUploadImageUseCaseFactory implements Provider<UploadImageUseCase> {
  private final Module module;

  public ProvideUploadImageUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Every get() repeats the Koin lookup; a factory definition gives a new UploadImageUseCase each
   * time.
   */
  @Override
  public UploadImageUseCase get() {
    return provideUploadImageUseCase(module);
  }

  public static ProvideUploadImageUseCaseFactory create(Module module) {
    return new ProvideUploadImageUseCaseFactory(module);
  }

  public static UploadImageUseCase provideUploadImageUseCase(Module module) {
    // Throws if no unqualified UploadImageUseCase is defined.
    return KoinJavaComponent.get(UploadImageUseCase.class);
  }
}
