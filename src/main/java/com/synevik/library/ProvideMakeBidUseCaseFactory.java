package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's MakeBidUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideMakeBidUseCaseFactory implements Provider<MakeBidUseCase> {
  private final Module module;

  public ProvideMakeBidUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Re-resolved on each get(); the MakeBidUseCase's lifetime comes from its Koin definition.
   */
  @Override
  public MakeBidUseCase get() {
    return provideMakeBidUseCase(module);
  }

  public static ProvideMakeBidUseCaseFactory create(Module module) {
    return new ProvideMakeBidUseCaseFactory(module);
  }

  public static MakeBidUseCase provideMakeBidUseCase(Module module) {
    // A missing unqualified MakeBidUseCase definition makes this throw.
    return KoinJavaComponent.get(MakeBidUseCase.class);
  }
}
