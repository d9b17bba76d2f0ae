/*
 * Builds a MapScreenViewModel from an AnalyticsTracker and a Router. Both providers are asked only
 * inside get(), so each call builds a separate view model from whatever objects the providers
 * return at that moment.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of MapScreenViewModel: builds a new one from the providers on each get().
 */
public final class MapScreenViewModel_Factory implements Provider<MapScreenViewModel> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<Router> routerProvider;

  public MapScreenViewModel_Factory(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Router> routerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public MapScreenViewModel get() {
    // The tracker comes before the router, as in the view model constructor.
    return new MapScreenViewModel(analyticsTrackerProvider.get(), routerProvider.get());
  }

  public static MapScreenViewModel_Factory create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Router> routerProvider) {
    return new MapScreenViewModel_Factory(analyticsTrackerProvider, routerProvider);
  }
}
