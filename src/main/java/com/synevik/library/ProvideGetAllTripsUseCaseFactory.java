package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetAllTripsUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetAllTripsUseCaseFactory implements Provider<GetAllTripsUseCase> {
  private final Module module;

  public ProvideGetAllTripsUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetAllTripsUseCase get() {
    return provideGetAllTripsUseCase(module);
  }

  public static ProvideGetAllTripsUseCaseFactory create(Module module) {
    return new ProvideGetAllTripsUseCaseFactory(module);
  }

  public static GetAllTripsUseCase provideGetAllTripsUseCase(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // GetAllTripsUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(GetAllTripsUseCase.class);
  }
}
