package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's ChatController: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetLoadsCountUseCaseFactory implements Provider<ChatController> {
  private final Module module;

  public ProvideGetLoadsCountUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * No caching here: each get() looks up again, so callers share one ChatController only if its
   * Koin definition is a single.
   */
  @Override
  public ChatController get() {
    return provideGetLoadsCountUseCase(module);
  }

  public static ProvideGetLoadsCountUseCaseFactory create(Module module) {
    return new ProvideGetLoadsCountUseCaseFactory(module);
  }

  public static ChatController provideGetLoadsCountUseCase(Module module) {
    // Throws if no ChatController is defined.
    return KoinJavaComponent.get(ChatController.class);
  }
}
