package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's ConversationViewModel: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideConversationViewModelFactory implements Provider<ConversationViewModel> {
  private final Module module;

  public ProvideConversationViewModelFactory(Module module) {
    this.module = module;
  }

  @Override
  public ConversationViewModel get() {
    return provideConversationViewModel(module);
  }

  public static ProvideConversationViewModelFactory create(Module module) {
    return new ProvideConversationViewModelFactory(module);
  }

  public static ConversationViewModel provideConversationViewModel(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one ConversationViewModel depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(ConversationViewModel.class);
  }
}
