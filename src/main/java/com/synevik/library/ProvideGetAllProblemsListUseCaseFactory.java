package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetAllProblemsListUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetAllProblemsListUseCaseFactory implements Provider<GetAllProblemsListUseCase> {
  private final Module module;

  public ProvideGetAllProblemsListUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetAllProblemsListUseCase get() {
    return provideGetAllProblemsListUseCase(module);
  }

  public static ProvideGetAllProblemsListUseCaseFactory create(Module module) {
    return new ProvideGetAllProblemsListUseCaseFactory(module);
  }

  public static GetAllProblemsListUseCase provideGetAllProblemsListUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs, so whether callers
    // share one GetAllProblemsListUseCase depends on its Koin definition; a missing definition
    // throws here.
    return KoinJavaComponent.get(GetAllProblemsListUseCase.class);
  }
}
