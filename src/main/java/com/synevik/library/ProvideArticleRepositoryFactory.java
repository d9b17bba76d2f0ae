package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetTripCorrespondenceUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideArticleRepositoryFactory implements Provider<GetTripCorrespondenceUseCase> {
  private final Module module;

  public ProvideArticleRepositoryFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetTripCorrespondenceUseCase get() {
    return provideArticleRepository(module);
  }

  public static ProvideArticleRepositoryFactory create(Module module) {
    return new ProvideArticleRepositoryFactory(module);
  }

  public static GetTripCorrespondenceUseCase provideArticleRepository(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one GetTripCorrespondenceUseCase depends on its Koin definition; a missing definition throws
    // here.
    return KoinJavaComponent.get(GetTripCorrespondenceUseCase.class);
  }
}
