package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's IsNeedUpdateAppUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideAppUpdateCheckUseCaseFactory implements Provider<IsNeedUpdateAppUseCase> {
  private final Module module;

  public ProvideAppUpdateCheckUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public IsNeedUpdateAppUseCase get() {
    return provideAppUpdateCheckUseCase(module);
  }

  public static ProvideAppUpdateCheckUseCaseFactory create(Module module) {
    return new ProvideAppUpdateCheckUseCaseFactory(module);
  }

  public static IsNeedUpdateAppUseCase provideAppUpdateCheckUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one IsNeedUpdateAppUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(IsNeedUpdateAppUseCase.class);
  }
}
