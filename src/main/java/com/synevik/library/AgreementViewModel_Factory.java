/*
 * Builds an AgreementViewModel from the use case, router and sharing strategy providers, in the
 * constructor's order.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of AgreementViewModel: builds a new one from the providers on each get().
 */
public final class AgreementViewModel_Factory implements Provider<AgreementViewModel> {
  private final Provider<GetAgreementUseCase> getAgreementUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public AgreementViewModel_Factory(Provider<GetAgreementUseCase> getAgreementUseCaseProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.getAgreementUseCaseProvider = getAgreementUseCaseProvider;
    this.routerProvider = routerProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public AgreementViewModel get() {
    // Every call asks each provider again and returns a new view model; nothing is cached here.
    return new AgreementViewModel(getAgreementUseCaseProvider.get(), routerProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static AgreementViewModel_Factory create(Provider<GetAgreementUseCase> getAgreementUseCaseProvider, Provider<Router> routerProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new AgreementViewModel_Factory(getAgreementUseCaseProvider, routerProvider, sharingStrategyProvider);
  }
}
