package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's OpenAchievementUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideOpenAchievementUseCaseFactory implements Provider<OpenAchievementUseCase> {
  private final Module module;

  public ProvideOpenAchievementUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * No instance is kept between calls; each get() resolves OpenAchievementUseCase from Koin.
   */
  @Override
  public OpenAchievementUseCase get() {
    return provideOpenAchievementUseCase(module);
  }

  public static ProvideOpenAchievementUseCaseFactory create(Module module) {
    return new ProvideOpenAchievementUseCaseFactory(module);
  }

  public static OpenAchievementUseCase provideOpenAchievementUseCase(Module module) {
    // Type-only resolution: a definition under a name is not found, and the call throws rather
    // than returning null.
    return KoinJavaComponent.get(OpenAchievementUseCase.class);
  }
}
