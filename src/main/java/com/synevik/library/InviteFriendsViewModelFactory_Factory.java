package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of InviteFriendsViewModelFactory: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class InviteFriendsViewModelFactory_Factory {
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;

  public InviteFriendsViewModelFactory_Factory(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
  }

  public InviteFriendsViewModelFactory get(ContactAction actionForLog) {
    return new InviteFriendsViewModelFactory(actionForLog, routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), logAmplitudeEventUseCaseProvider.get());
  }

  public static InviteFriendsViewModelFactory_Factory create(Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    return new InviteFriendsViewModelFactory_Factory(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider);
  }
}
