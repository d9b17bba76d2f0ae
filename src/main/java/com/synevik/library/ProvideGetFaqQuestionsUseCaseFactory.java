package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetFaqQuestionsUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetFaqQuestionsUseCaseFactory implements Provider<GetFaqQuestionsUseCase> {
  private final Module module;

  public ProvideGetFaqQuestionsUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetFaqQuestionsUseCase get() {
    return provideGetFaqQuestionsUseCase(module);
  }

  public static ProvideGetFaqQuestionsUseCaseFactory create(Module module) {
    return new ProvideGetFaqQuestionsUseCaseFactory(module);
  }

  public static GetFaqQuestionsUseCase provideGetFaqQuestionsUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one GetFaqQuestionsUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(GetFaqQuestionsUseCase.class);
  }
}
