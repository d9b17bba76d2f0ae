package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's SendDocumentsUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideProfileStoreFactory implements Provider<SendDocumentsUseCase> {
  private final Module module;

  public ProvideProfileStoreFactory(Module module) {
    this.module = module;
  }

  /**
   * Resolves SendDocumentsUseCase afresh on each call; instance sharing follows its Koin
   * definition.
   */
  @Override
  public SendDocumentsUseCase get() {
    return provideProfileStore(module);
  }

  public static ProvideProfileStoreFactory create(Module module) {
    return new ProvideProfileStoreFactory(module);
  }

  public static SendDocumentsUseCase provideProfileStore(Module module) {
    // Lookup by class without a qualifier; throws when nothing matches.
    return KoinJavaComponent.get(SendDocumentsUseCase.class);
  }
}
