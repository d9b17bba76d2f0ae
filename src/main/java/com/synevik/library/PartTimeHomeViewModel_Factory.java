/*
 * Turns ten dependency providers into PartTimeHomeViewModel instances. The constructor and the
 * static create only store the providers, and nothing is resolved until get(). Each get() then
 * asks every provider for a value, in the order of the view model's constructor parameters. The
 * factory keeps no instance of its own, so whether two get() calls share a dependency depends only
 * on what each provider returns.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of PartTimeHomeViewModel: builds a new one from the providers on each get().
 */
public final class PartTimeHomeViewModel_Factory implements Provider<PartTimeHomeViewModel> {
  /**
   * Providers are held, not their values, so each get() reads what the graph supplies at call
   * time; the field order mirrors the constructor parameters of PartTimeHomeViewModel.
   */
  private final Provider<ConversationViewModel> conversationViewModelProvider;
  private final Provider<UpdateSearchDataUseCase> updateSearchDataUseCaseProvider;
  private final Provider<LoadStatisticUseCase> loadStatisticUseCaseProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<AppEventLogger> appEventLoggerProvider;
  private final Provider<GetSearchDataUseCase> getSearchDataUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  /**
   * Arguments are stored without null checks; a null provider shows up only later, when get()
   * calls it.
   */
  public PartTimeHomeViewModel_Factory(Provider<ConversationViewModel> conversationViewModelProvider, Provider<UpdateSearchDataUseCase> updateSearchDataUseCaseProvider, Provider<LoadStatisticUseCase> loadStatisticUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<GetSearchDataUseCase> getSearchDataUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.conversationViewModelProvider = conversationViewModelProvider;
    this.updateSearchDataUseCaseProvider = updateSearchDataUseCaseProvider;
    this.loadStatisticUseCaseProvider = loadStatisticUseCaseProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.appEventLoggerProvider = appEventLoggerProvider;
    this.getSearchDataUseCaseProvider = getSearchDataUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public PartTimeHomeViewModel get() {
    // Arguments are positional and must follow the view model's parameter order exactly. Every
    // call builds a fresh view model and fetches every dependency anew, so nothing is cached
    // between calls.
    return new PartTimeHomeViewModel(conversationViewModelProvider.get(), updateSearchDataUseCaseProvider.get(), loadStatisticUseCaseProvider.get(), logAmplitudeEventUseCaseProvider.get(), appEventLoggerProvider.get(), getSearchDataUseCaseProvider.get(), appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same ten providers in the same
   * order.
   */
  public static PartTimeHomeViewModel_Factory create(Provider<ConversationViewModel> conversationViewModelProvider, Provider<UpdateSearchDataUseCase> updateSearchDataUseCaseProvider, Provider<LoadStatisticUseCase> loadStatisticUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<GetSearchDataUseCase> getSearchDataUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new PartTimeHomeViewModel_Factory(conversationViewModelProvider, updateSearchDataUseCaseProvider, loadStatisticUseCaseProvider, logAmplitudeEventUseCaseProvider, appEventLoggerProvider, getSearchDataUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, sharingStrategyProvider);
  }
}
