package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's ErrorReporter: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideErrorReporterFactory implements Provider<ErrorReporter> {
  private final Module module;

  public ProvideErrorReporterFactory(Module module) {
    this.module = module;
  }

  @Override
  public ErrorReporter get() {
    return provideErrorReporter(module);
  }

  public static ProvideErrorReporterFactory create(Module module) {
    return new ProvideErrorReporterFactory(module);
  }

  public static ErrorReporter provideErrorReporter(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // ErrorReporter depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(ErrorReporter.class);
  }
}
