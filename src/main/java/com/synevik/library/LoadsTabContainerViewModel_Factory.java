/*
 * Supplies LoadsTabContainerViewModel instances from eight javax.inject providers, one for each
 * constructor argument, in the same order. One of these providers yields a ConversationViewModel,
 * so the container receives whatever view model that provider returns, which may or may not be new
 * each time. The providers are only stored at construction and only read in get(), so each get()
 * resolves all eight again and builds a new container view model.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of LoadsTabContainerViewModel: builds a new one from the providers on each get().
 */
public final class LoadsTabContainerViewModel_Factory implements Provider<LoadsTabContainerViewModel> {
  /**
   * The providers are kept rather than their values, which defers every lookup, the
   * ConversationViewModel included, until get() runs.
   */
  private final Provider<ConversationViewModel> conversationViewModelProvider;
  private final Provider<ChatController> chatControllerProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;
  private final Provider<GetLoadsAndBidsCountUseCase> getLoadsAndBidsCountUseCaseProvider;

  public LoadsTabContainerViewModel_Factory(Provider<ConversationViewModel> conversationViewModelProvider, Provider<ChatController> chatControllerProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider, Provider<GetLoadsAndBidsCountUseCase> getLoadsAndBidsCountUseCaseProvider) {
    this.conversationViewModelProvider = conversationViewModelProvider;
    this.chatControllerProvider = chatControllerProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
    this.getLoadsAndBidsCountUseCaseProvider = getLoadsAndBidsCountUseCaseProvider;
  }

  /**
   * Arguments follow the container's constructor order exactly. Because all eight types differ, a
   * mismatch would fail to compile instead of swapping dependencies.
   */
  @Override
  public LoadsTabContainerViewModel get() {
    return new LoadsTabContainerViewModel(conversationViewModelProvider.get(), chatControllerProvider.get(), logAmplitudeEventUseCaseProvider.get(), appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get(), sharingStrategyProvider.get(), getLoadsAndBidsCountUseCaseProvider.get());
  }

  /**
   * A static equivalent of the constructor that does no caching: every call wraps the given
   * providers in a new instance.
   */
  public static LoadsTabContainerViewModel_Factory create(Provider<ConversationViewModel> conversationViewModelProvider, Provider<ChatController> chatControllerProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider, Provider<GetLoadsAndBidsCountUseCase> getLoadsAndBidsCountUseCaseProvider) {
    return new LoadsTabContainerViewModel_Factory(conversationViewModelProvider, chatControllerProvider, logAmplitudeEventUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, sharingStrategyProvider, getLoadsAndBidsCountUseCaseProvider);
  }
}
