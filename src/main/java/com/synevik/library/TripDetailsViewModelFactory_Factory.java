/*
 * Builds TripDetailsViewModelFactory objects that combine two per-call values, a point index and a
 * trip id, with seven dependencies drawn from providers. It does not implement Provider, since
 * get() needs those two arguments. TripDetailsViewModelFactory_Factory_Impl wraps it and forwards
 * each create(pointIndex, tripId) call to get(). Providers are only read at call time, so each
 * built factory receives whatever instances the providers' scopes give at that moment.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of TripDetailsViewModelFactory: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class TripDetailsViewModelFactory_Factory {
  /**
   * All seven providers are stored as given and resolved only inside get(), so constructing this
   * class creates none of the use cases, the router or the sharing strategy.
   */
  private final Provider<GetTripUseCase> getTripUseCaseProvider;
  private final Provider<UpdatePointTaskUseCase> updatePointTaskUseCaseProvider;
  private final Provider<AppCrashReporter> appCrashReporterProvider;
  private final Provider<UploadImageUseCase> uploadImageUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public TripDetailsViewModelFactory_Factory(Provider<GetTripUseCase> getTripUseCaseProvider, Provider<UpdatePointTaskUseCase> updatePointTaskUseCaseProvider, Provider<AppCrashReporter> appCrashReporterProvider, Provider<UploadImageUseCase> uploadImageUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.getTripUseCaseProvider = getTripUseCaseProvider;
    this.updatePointTaskUseCaseProvider = updatePointTaskUseCaseProvider;
    this.appCrashReporterProvider = appCrashReporterProvider;
    this.uploadImageUseCaseProvider = uploadImageUseCaseProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  /**
   * pointIndex and tripId are passed through unchecked, ahead of the provided dependencies. Every
   * call returns a new factory object, so two calls with the same arguments share nothing through
   * this class.
   */
  public TripDetailsViewModelFactory get(int pointIndex, String tripId) {
    return new TripDetailsViewModelFactory(pointIndex, tripId, getTripUseCaseProvider.get(), updatePointTaskUseCaseProvider.get(), appCrashReporterProvider.get(), uploadImageUseCaseProvider.get(), routerProvider.get(), screenProviderProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static TripDetailsViewModelFactory_Factory create(Provider<GetTripUseCase> getTripUseCaseProvider, Provider<UpdatePointTaskUseCase> updatePointTaskUseCaseProvider, Provider<AppCrashReporter> appCrashReporterProvider, Provider<UploadImageUseCase> uploadImageUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new TripDetailsViewModelFactory_Factory(getTripUseCaseProvider, updatePointTaskUseCaseProvider, appCrashReporterProvider, uploadImageUseCaseProvider, routerProvider, screenProviderProvider, sharingStrategyProvider);
  }
}
