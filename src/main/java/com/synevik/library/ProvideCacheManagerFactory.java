package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's CacheManager: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideCacheManagerFactory implements Provider<CacheManager> {
  private final Module module;

  public ProvideCacheManagerFactory(Module module) {
    this.module = module;
  }

  @Override
  public CacheManager get() {
    return provideCacheManager(module);
  }

  public static ProvideCacheManagerFactory create(Module module) {
    return new ProvideCacheManagerFactory(module);
  }

  public static CacheManager provideCacheManager(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // CacheManager depends on its Koin definition; a missing one throws here.
    return KoinJavaComponent.get(CacheManager.class);
  }
}
