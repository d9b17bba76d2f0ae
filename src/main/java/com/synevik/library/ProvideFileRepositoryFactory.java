package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's FileRepository: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideFileRepositoryFactory implements Provider<FileRepository> {
  private final Module module;

  public ProvideFileRepositoryFactory(Module module) {
    this.module = module;
  }

  @Override
  public FileRepository get() {
    return provideFileRepository(module);
  }

  public static ProvideFileRepositoryFactory create(Module module) {
    return new ProvideFileRepositoryFactory(module);
  }

  public static FileRepository provideFileRepository(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // FileRepository depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(FileRepository.class);
  }
}
