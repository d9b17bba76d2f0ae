package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetTransactionsUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetTransactionsUseCaseFactory implements Provider<GetTransactionsUseCase> {
  private final Module module;

  public ProvideGetTransactionsUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Re-resolves on every get(); one shared GetTransactionsUseCase results only from a single
   * definition in Koin.
   */
  @Override
  public GetTransactionsUseCase get() {
    return provideGetTransactionsUseCase(module);
  }

  public static ProvideGetTransactionsUseCaseFactory create(Module module) {
    return new ProvideGetTransactionsUseCaseFactory(module);
  }

  public static GetTransactionsUseCase provideGetTransactionsUseCase(Module module) {
    // Type-only lookup: a definition registered under a name does not match, and the call throws.
    return KoinJavaComponent.get(GetTransactionsUseCase.class);
  }
}
