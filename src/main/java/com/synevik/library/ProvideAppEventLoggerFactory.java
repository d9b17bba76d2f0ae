package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's AppEventLogger: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideAppEventLoggerFactory implements Provider<AppEventLogger> {
  private final Module module;

  public ProvideAppEventLoggerFactory(Module module) {
    this.module = module;
  }

  @Override
  public AppEventLogger get() {
    return provideAppEventLogger(module);
  }

  public static ProvideAppEventLoggerFactory create(Module module) {
    return new ProvideAppEventLoggerFactory(module);
  }

  public static AppEventLogger provideAppEventLogger(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // AppEventLogger depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(AppEventLogger.class);
  }
}
