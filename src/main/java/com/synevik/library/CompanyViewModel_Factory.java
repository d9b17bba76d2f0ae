/*
 * Supplies CompanyViewModel instances. The constructor or create() stores four providers, and each
 * get() takes one value from each provider and builds a new view model.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of CompanyViewModel: builds a new one from the providers on each get().
 */
public final class CompanyViewModel_Factory implements Provider<CompanyViewModel> {
  /**
   * These are held as providers, so dependencies resolve at each get() and not when the factory is
   * made.
   */
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;

  public CompanyViewModel_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
  }

  @Override
  public CompanyViewModel get() {
    // Preferences come first here, as the CompanyViewModel constructor takes them. The view model
    // itself passes them third to its base class.
    return new CompanyViewModel(appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get(), logAmplitudeEventUseCaseProvider.get());
  }

  /**
   * This static builder takes the providers in the same order as the constructor and makes a new
   * factory on each call.
   */
  public static CompanyViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    return new CompanyViewModel_Factory(appPreferencesProvider, routerProvider, screenProviderProvider, logAmplitudeEventUseCaseProvider);
  }
}
