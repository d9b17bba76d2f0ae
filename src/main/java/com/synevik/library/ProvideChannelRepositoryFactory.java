package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's ChangeTripStatusUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideChannelRepositoryFactory implements Provider<ChangeTripStatusUseCase> {
  private final Module module;

  public ProvideChannelRepositoryFactory(Module module) {
    this.module = module;
  }

  @Override
  public ChangeTripStatusUseCase get() {
    return provideChannelRepository(module);
  }

  public static ProvideChannelRepositoryFactory create(Module module) {
    return new ProvideChannelRepositoryFactory(module);
  }

  public static ChangeTripStatusUseCase provideChannelRepository(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one ChangeTripStatusUseCase depends on its Koin definition; a missing definition throws
    // here.
    return KoinJavaComponent.get(ChangeTripStatusUseCase.class);
  }
}
