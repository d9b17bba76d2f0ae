package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's AnalyticsTracker: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideAnalyticsTrackerFactory implements Provider<AnalyticsTracker> {
  private final Module module;

  public ProvideAnalyticsTrackerFactory(Module module) {
    this.module = module;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(module);
  }

  public static ProvideAnalyticsTrackerFactory create(Module module) {
    return new ProvideAnalyticsTrackerFactory(module);
  }

  public static AnalyticsTracker provideAnalyticsTracker(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // AnalyticsTracker depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(AnalyticsTracker.class);
  }
}
