package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's CancelOfferTimeIsUpUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideCancelOfferTimeIsUpUseCaseFactory implements Provider<CancelOfferTimeIsUpUseCase> {
  private final Module module;

  public ProvideCancelOfferTimeIsUpUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public CancelOfferTimeIsUpUseCase get() {
    return provideCancelOfferTimeIsUpUseCase(module);
  }

  public static ProvideCancelOfferTimeIsUpUseCaseFactory create(Module module) {
    return new ProvideCancelOfferTimeIsUpUseCaseFactory(module);
  }

  public static CancelOfferTimeIsUpUseCase provideCancelOfferTimeIsUpUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs, so whether callers
    // share one CancelOfferTimeIsUpUseCase depends on its Koin definition; a missing definition
    // throws here.
    return KoinJavaComponent.get(CancelOfferTimeIsUpUseCase.class);
  }
}
