/*
 * Supplies StartWorkViewModel instances for dependency injection. The constructor stores six
 * providers. Every get() pulls one value from each provider, in the constructor's parameter order,
 * and builds a fresh view model, so nothing is reused between calls. create is a static equivalent
 * of the constructor. Whether two view models receive the same ConversationViewModel or Router
 * depends only on what those providers return.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of StartWorkViewModel: builds a new one from the providers on each get().
 */
public final class StartWorkViewModel_Factory implements Provider<StartWorkViewModel> {
  /**
   * There is one provider per StartWorkViewModel constructor parameter, declared in the order
   * get() passes them.
   */
  private final Provider<ConversationViewModel> conversationViewModelProvider;
  private final Provider<StartWorkFullTimeContractUseCase> startWorkFullTimeContractUseCaseProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<Router> routerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public StartWorkViewModel_Factory(Provider<ConversationViewModel> conversationViewModelProvider, Provider<StartWorkFullTimeContractUseCase> startWorkFullTimeContractUseCaseProvider, Provider<ScreenProvider> screenProviderProvider, Provider<Router> routerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.conversationViewModelProvider = conversationViewModelProvider;
    this.startWorkFullTimeContractUseCaseProvider = startWorkFullTimeContractUseCaseProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.routerProvider = routerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public StartWorkViewModel get() {
    // Each provider's get() runs on every call. The six types all differ, so a swapped argument
    // order would fail to compile rather than silently mix dependencies.
    return new StartWorkViewModel(conversationViewModelProvider.get(), startWorkFullTimeContractUseCaseProvider.get(), screenProviderProvider.get(), routerProvider.get(), appPreferencesProvider.get(), sharingStrategyProvider.get());
  }

  public static StartWorkViewModel_Factory create(Provider<ConversationViewModel> conversationViewModelProvider, Provider<StartWorkFullTimeContractUseCase> startWorkFullTimeContractUseCaseProvider, Provider<ScreenProvider> screenProviderProvider, Provider<Router> routerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new StartWorkViewModel_Factory(conversationViewModelProvider, startWorkFullTimeContractUseCaseProvider, screenProviderProvider, routerProvider, appPreferencesProvider, sharingStrategyProvider);
  }
}
