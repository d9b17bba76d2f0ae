package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's SendReviewUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideWidgetRepositoryFactory implements Provider<SendReviewUseCase> {
  private final Module module;

  public ProvideWidgetRepositoryFactory(Module module) {
    this.module = module;
  }

  @Override
  public SendReviewUseCase get() {
    return provideWidgetRepository(module);
  }

  public static ProvideWidgetRepositoryFactory create(Module module) {
    return new ProvideWidgetRepositoryFactory(module);
  }

  /**
   * Koin's global context supplies the instance, so the result is whatever the app's
   * SendReviewUseCase definition gives, not anything built from this module.
   */
  public static SendReviewUseCase provideWidgetRepository(Module module) {
    // Throws if Koin has not started or holds no SendReviewUseCase definition.
    return KoinJavaComponent.get(SendReviewUseCase.class);
  }
}
