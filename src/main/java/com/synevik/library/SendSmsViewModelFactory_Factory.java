/*
 * Builds a SendSmsViewModelFactory on each get(country): the SelectedCountryData comes first, as
 * given, and the two SMS use cases, the Router and the ScreenProvider are fetched from their
 * providers during that call. SendSmsViewModelFactory_Factory_Impl.create calls get, so each
 * create reads all four providers again.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of SendSmsViewModelFactory: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class SendSmsViewModelFactory_Factory {
  /**
   * Stored unresolved; nothing is fetched while constructing.
   */
  private final Provider<SendSmsUseCase> sendSmsUseCaseProvider;
  private final Provider<SendSmsAgainUseCase> sendSmsAgainUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;

  public SendSmsViewModelFactory_Factory(Provider<SendSmsUseCase> sendSmsUseCaseProvider, Provider<SendSmsAgainUseCase> sendSmsAgainUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    this.sendSmsUseCaseProvider = sendSmsUseCaseProvider;
    this.sendSmsAgainUseCaseProvider = sendSmsAgainUseCaseProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
  }

  /**
   * A null country is passed through unchecked.
   */
  public SendSmsViewModelFactory get(SelectedCountryData country) {
    return new SendSmsViewModelFactory(country, sendSmsUseCaseProvider.get(), sendSmsAgainUseCaseProvider.get(), routerProvider.get(), screenProviderProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static SendSmsViewModelFactory_Factory create(Provider<SendSmsUseCase> sendSmsUseCaseProvider, Provider<SendSmsAgainUseCase> sendSmsAgainUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    return new SendSmsViewModelFactory_Factory(sendSmsUseCaseProvider, sendSmsAgainUseCaseProvider, routerProvider, screenProviderProvider);
  }
}
