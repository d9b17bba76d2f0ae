package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's AppPreferences: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideAppPreferencesFactory implements Provider<AppPreferences> {
  private final Module module;

  public ProvideAppPreferencesFactory(Module module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    return provideAppPreferences(module);
  }

  public static ProvideAppPreferencesFactory create(Module module) {
    return new ProvideAppPreferencesFactory(module);
  }

  public static AppPreferences provideAppPreferences(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // AppPreferences depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(AppPreferences.class);
  }
}
