package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's AppCrashReporter: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideAppCrashReporterFactory implements Provider<AppCrashReporter> {
  private final Module module;

  public ProvideAppCrashReporterFactory(Module module) {
    this.module = module;
  }

  @Override
  public AppCrashReporter get() {
    return provideAppCrashReporter(module);
  }

  public static ProvideAppCrashReporterFactory create(Module module) {
    return new ProvideAppCrashReporterFactory(module);
  }

  public static AppCrashReporter provideAppCrashReporter(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // AppCrashReporter depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(AppCrashReporter.class);
  }
}
