/*
 * Builds a PhoneViewModel from six providers each time get() is called. The providers are stored
 * unresolved, and each is queried once per get() in the view model's parameter order. Every call
 * therefore gives a new view model built from whatever the providers return at that moment.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of PhoneViewModel: builds a new one from the providers on each get().
 */
public final class PhoneViewModel_Factory implements Provider<PhoneViewModel> {
  /**
   * Field order follows the PhoneViewModel constructor, which get() passes through positionally.
   */
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<CountriesUseCase> countriesUseCaseProvider;
  private final Provider<SendPhoneUseCase> sendPhoneUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Stores the providers without null checks; a null provider surfaces only when get() calls it.
   */
  public PhoneViewModel_Factory(Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<CountriesUseCase> countriesUseCaseProvider, Provider<SendPhoneUseCase> sendPhoneUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.countriesUseCaseProvider = countriesUseCaseProvider;
    this.sendPhoneUseCaseProvider = sendPhoneUseCaseProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PhoneViewModel get() {
    // A new view model on every call; any sharing of dependencies comes from the providers, not
    // from this factory.
    return new PhoneViewModel(logAmplitudeEventUseCaseProvider.get(), countriesUseCaseProvider.get(), sendPhoneUseCaseProvider.get(), routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same six arguments in the same order.
   */
  public static PhoneViewModel_Factory create(Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<CountriesUseCase> countriesUseCaseProvider, Provider<SendPhoneUseCase> sendPhoneUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new PhoneViewModel_Factory(logAmplitudeEventUseCaseProvider, countriesUseCaseProvider, sendPhoneUseCaseProvider, routerProvider, screenProviderProvider, appPreferencesProvider);
  }
}
