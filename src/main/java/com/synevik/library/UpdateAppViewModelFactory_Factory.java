package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of UpdateAppViewModelFactory: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class UpdateAppViewModelFactory_Factory {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;

  public UpdateAppViewModelFactory_Factory(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
  }

  public UpdateAppViewModelFactory get(boolean isForced) {
    return new UpdateAppViewModelFactory(isForced, appPreferencesProvider.get(), routerProvider.get());
  }

  public static UpdateAppViewModelFactory_Factory create(Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider) {
    return new UpdateAppViewModelFactory_Factory(appPreferencesProvider, routerProvider);
  }
}
