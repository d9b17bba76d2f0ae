package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetGoogleRouteUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetGoogleRouteUseCaseFactory implements Provider<GetGoogleRouteUseCase> {
  private final Module module;

  public ProvideGetGoogleRouteUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetGoogleRouteUseCase get() {
    return provideGetGoogleRouteUseCase(module);
  }

  public static ProvideGetGoogleRouteUseCaseFactory create(Module module) {
    return new ProvideGetGoogleRouteUseCaseFactory(module);
  }

  public static GetGoogleRouteUseCase provideGetGoogleRouteUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one GetGoogleRouteUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(GetGoogleRouteUseCase.class);
  }
}
