package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetLoadsAndBidsCountUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetLoadTabsUseCaseFactory implements Provider<GetLoadsAndBidsCountUseCase> {
  private final Module module;

  public ProvideGetLoadTabsUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetLoadsAndBidsCountUseCase get() {
    return provideGetLoadTabsUseCase(module);
  }

  public static ProvideGetLoadTabsUseCaseFactory create(Module module) {
    return new ProvideGetLoadTabsUseCaseFactory(module);
  }

  public static GetLoadsAndBidsCountUseCase provideGetLoadTabsUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one GetLoadsAndBidsCountUseCase depends on its Koin definition; a missing definition throws
    // here.
    return KoinJavaComponent.get(GetLoadsAndBidsCountUseCase.class);
  }
}
