/*
 * Stores four providers when constructed and resolves them only when get() runs. Any of them can
 * therefore be bound or replaced before the first get() call. create() and the constructor yield
 * equivalent factories.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of ProfileViewModel: builds a new one from the providers on each get().
 */
public final class ProfileViewModel_Factory implements Provider<ProfileViewModel> {
  /**
   * The four provider fields match ProfileViewModel's constructor parameters one to one and in the
   * same order.
   */
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;

  public ProfileViewModel_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The providers are resolved left to right on each call. Nothing is cached here, so two get()
    // calls produce two distinct view models.
    return new ProfileViewModel(routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), logAmplitudeEventUseCaseProvider.get());
  }

  /**
   * This static entry point does the same as calling the constructor with the same arguments.
   */
  public static ProfileViewModel_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    return new ProfileViewModel_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider);
  }
}
