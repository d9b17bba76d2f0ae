package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's CancelOfferUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideCancelOfferUseCaseFactory implements Provider<CancelOfferUseCase> {
  private final Module module;

  public ProvideCancelOfferUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public CancelOfferUseCase get() {
    return provideCancelOfferUseCase(module);
  }

  public static ProvideCancelOfferUseCaseFactory create(Module module) {
    return new ProvideCancelOfferUseCaseFactory(module);
  }

  public static CancelOfferUseCase provideCancelOfferUseCase(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // CancelOfferUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(CancelOfferUseCase.class);
  }
}
