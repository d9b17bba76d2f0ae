package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's PushHandler: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvidePushHandlerFactory implements Provider<PushHandler> {
  private final Module module;

  public ProvidePushHandlerFactory(Module module) {
    this.module = module;
  }

  /**
   * Every call asks Koin again; a factory definition gives a new PushHandler each time.
   */
  @Override
  public PushHandler get() {
    return providePushHandler(module);
  }

  public static ProvidePushHandlerFactory create(Module module) {
    return new ProvidePushHandlerFactory(module);
  }

  public static PushHandler providePushHandler(Module module) {
    // Throws if PushHandler is not defined.
    return KoinJavaComponent.get(PushHandler.class);
  }
}
