package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of ContactsComponent: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class ContactsComponent_Factory {
  private final Provider<Router> routerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;

  public ContactsComponent_Factory(Provider<Router> routerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    this.routerProvider = routerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
  }

  public ContactsComponent get(ContactAction action) {
    return new ContactsComponent(action, routerProvider.get(), appPreferencesProvider.get(), logAmplitudeEventUseCaseProvider.get());
  }

  public static ContactsComponent_Factory create(Provider<Router> routerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider) {
    return new ContactsComponent_Factory(routerProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider);
  }
}
