package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's ConversationViewModel: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideSendLocationsUseCaseFactory implements Provider<ConversationViewModel> {
  private final Module module;

  public ProvideSendLocationsUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Each get() asks Koin again; a factory definition yields a new ConversationViewModel per call.
   */
  @Override
  public ConversationViewModel get() {
    return provideSendLocationsUseCase(module);
  }

  public static ProvideSendLocationsUseCaseFactory create(Module module) {
    return new ProvideSendLocationsUseCaseFactory(module);
  }

  public static ConversationViewModel provideSendLocationsUseCase(Module module) {
    // Throws if ConversationViewModel has no unqualified definition, rather than returning null.
    return KoinJavaComponent.get(ConversationViewModel.class);
  }
}
