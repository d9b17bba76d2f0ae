/*
 * Builds a new FaqViewModel on each get() from its five providers, each asked once. They are
 * passed in constructor order: FAQ questions use case, event-logging use case, screen provider,
 * router, sharing strategy.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of FaqViewModel: builds a new one from the providers on each get().
 */
public final class FaqViewModel_Factory implements Provider<FaqViewModel> {
  /**
   * Stored unresolved; nothing is built until get().
   */
  private final Provider<GetFaqQuestionsUseCase> getFaqQuestionsUseCaseProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<Router> routerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public FaqViewModel_Factory(Provider<GetFaqQuestionsUseCase> getFaqQuestionsUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<ScreenProvider> screenProviderProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.getFaqQuestionsUseCaseProvider = getFaqQuestionsUseCaseProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.routerProvider = routerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public FaqViewModel get() {
    // All five providers are resolved on every call even though FaqViewModel keeps none of the
    // values, so any work a provider does on get() still happens here.
    return new FaqViewModel(getFaqQuestionsUseCaseProvider.get(), logAmplitudeEventUseCaseProvider.get(), screenProviderProvider.get(), routerProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Same result as calling the constructor with these five providers.
   */
  public static FaqViewModel_Factory create(Provider<GetFaqQuestionsUseCase> getFaqQuestionsUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<ScreenProvider> screenProviderProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new FaqViewModel_Factory(getFaqQuestionsUseCaseProvider, logAmplitudeEventUseCaseProvider, screenProviderProvider, routerProvider, sharingStrategyProvider);
  }
}
