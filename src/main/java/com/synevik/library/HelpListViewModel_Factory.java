package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of HelpListViewModel: builds a new one from the providers on each get().
 */
public final class HelpListViewModel_Factory implements Provider<HelpListViewModel> {
  private final Provider<GetFaqQuestionsUseCase> getFaqQuestionsUseCaseProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<Router> routerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public HelpListViewModel_Factory(Provider<GetFaqQuestionsUseCase> getFaqQuestionsUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<ScreenProvider> screenProviderProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.getFaqQuestionsUseCaseProvider = getFaqQuestionsUseCaseProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.routerProvider = routerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public HelpListViewModel get() {
    return new HelpListViewModel(getFaqQuestionsUseCaseProvider.get(), logAmplitudeEventUseCaseProvider.get(), screenProviderProvider.get(), routerProvider.get(), sharingStrategyProvider.get());
  }

  public static HelpListViewModel_Factory create(Provider<GetFaqQuestionsUseCase> getFaqQuestionsUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<ScreenProvider> screenProviderProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new HelpListViewModel_Factory(getFaqQuestionsUseCaseProvider, logAmplitudeEventUseCaseProvider, screenProviderProvider, routerProvider, sharingStrategyProvider);
  }
}
