package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's ContactRepository: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideContactRepositoryFactory implements Provider<ContactRepository> {
  private final Module module;

  public ProvideContactRepositoryFactory(Module module) {
    this.module = module;
  }

  @Override
  public ContactRepository get() {
    return provideContactRepository(module);
  }

  public static ProvideContactRepositoryFactory create(Module module) {
    return new ProvideContactRepositoryFactory(module);
  }

  public static ContactRepository provideContactRepository(Module module) {
    return KoinJavaComponent.get(ContactRepository.class);
  }
}
