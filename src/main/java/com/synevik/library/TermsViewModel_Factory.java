/*
 * Supplies TermsViewModel instances for injection. The three providers are stored as given. Each
 * get() reads them and passes their values to the constructor in the order privacy policy use
 * case, router, sharing strategy.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of TermsViewModel: builds a new one from the providers on each get().
 */
public final class TermsViewModel_Factory implements Provider<TermsViewModel> {
  private final Provider<GetPrivacyPolicyUseCase> getPrivacyPolicyUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public TermsViewModel_Factory(Provider<GetPrivacyPolicyUseCase> getPrivacyPolicyUseCaseProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.getPrivacyPolicyUseCaseProvider = getPrivacyPolicyUseCaseProvider;
    this.routerProvider = routerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public TermsViewModel get() {
    // Providers are read on each call rather than at construction. No view model is kept, so every
    // call builds a new one.
    return new TermsViewModel(getPrivacyPolicyUseCaseProvider.get(), routerProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Static entry that does the same as the constructor.
   */
  public static TermsViewModel_Factory create(Provider<GetPrivacyPolicyUseCase> getPrivacyPolicyUseCaseProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new TermsViewModel_Factory(getPrivacyPolicyUseCaseProvider, routerProvider, sharingStrategyProvider);
  }
}
