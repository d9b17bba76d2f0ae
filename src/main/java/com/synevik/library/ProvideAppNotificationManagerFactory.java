package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's LogCrashApiUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideAppNotificationManagerFactory implements Provider<LogCrashApiUseCase> {
  private final Module module;

  public ProvideAppNotificationManagerFactory(Module module) {
    this.module = module;
  }

  @Override
  public LogCrashApiUseCase get() {
    return provideAppNotificationManager(module);
  }

  public static ProvideAppNotificationManagerFactory create(Module module) {
    return new ProvideAppNotificationManagerFactory(module);
  }

  public static LogCrashApiUseCase provideAppNotificationManager(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one LogCrashApiUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(LogCrashApiUseCase.class);
  }
}
