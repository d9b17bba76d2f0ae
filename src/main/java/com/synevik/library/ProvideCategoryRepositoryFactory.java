package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's CategoryRepository: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideCategoryRepositoryFactory implements Provider<CategoryRepository> {
  private final Module module;

  public ProvideCategoryRepositoryFactory(Module module) {
    this.module = module;
  }

  @Override
  public CategoryRepository get() {
    return provideCategoryRepository(module);
  }

  public static ProvideCategoryRepositoryFactory create(Module module) {
    return new ProvideCategoryRepositoryFactory(module);
  }

  public static CategoryRepository provideCategoryRepository(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // CategoryRepository depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(CategoryRepository.class);
  }
}
