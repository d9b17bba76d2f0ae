package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's MessagingService: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideMessagingServiceFactory implements Provider<MessagingService> {
  private final Module module;

  public ProvideMessagingServiceFactory(Module module) {
    this.module = module;
  }

  /**
   * Each get() goes to Koin again, so callers see one MessagingService only if Koin defines it as
   * a single.
   */
  @Override
  public MessagingService get() {
    return provideMessagingService(module);
  }

  public static ProvideMessagingServiceFactory create(Module module) {
    return new ProvideMessagingServiceFactory(module);
  }

  public static MessagingService provideMessagingService(Module module) {
    // Throws when it is not defined.
    return KoinJavaComponent.get(MessagingService.class);
  }
}
