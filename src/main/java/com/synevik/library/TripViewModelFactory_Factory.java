/*
 * Builds TripViewModelFactory objects from one per-call value, the trip id, plus fourteen
 * dependencies read from providers. It covers trip loading, status changes, point tasks, reviews,
 * documents, driver data, event logging, routes, correspondence, problems, navigation and
 * preferences. It does not implement Provider, since get() needs the trip id.
 * TripViewModelFactory_Factory_Impl wraps it and forwards createWithTripId to get(). Providers are
 * read only at call time, so each built factory receives whatever instances the providers' scopes
 * give at that moment. Building this class itself creates none of those dependencies.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of TripViewModelFactory: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class TripViewModelFactory_Factory {
  /**
   * The fourteen providers appear in the same order as in the constructor, create() and the
   * argument list that get() passes to TripViewModelFactory. Keep that order aligned when adding
   * or removing one, because the Java types alone catch a mismatch only between different types.
   */
  private final Provider<GetTripUseCase> getTripUseCaseProvider;
  private final Provider<ChangeTripStatusUseCase> changeTripStatusUseCaseProvider;
  private final Provider<UpdatePointTaskUseCase> updatePointTaskUseCaseProvider;
  private final Provider<SendReviewUseCase> sendReviewUseCaseProvider;
  private final Provider<SendDocumentsUseCase> sendDocumentsUseCaseProvider;
  private final Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<AppEventLogger> appEventLoggerProvider;
  private final Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider;
  private final Provider<GetTripCorrespondenceUseCase> getTripCorrespondenceUseCaseProvider;
  private final Provider<GetAllProblemsListUseCase> getAllProblemsListUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Stores each provider unchanged; nothing is resolved or checked here.
   */
  public TripViewModelFactory_Factory(Provider<GetTripUseCase> getTripUseCaseProvider, Provider<ChangeTripStatusUseCase> changeTripStatusUseCaseProvider, Provider<UpdatePointTaskUseCase> updatePointTaskUseCaseProvider, Provider<SendReviewUseCase> sendReviewUseCaseProvider, Provider<SendDocumentsUseCase> sendDocumentsUseCaseProvider, Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider, Provider<GetTripCorrespondenceUseCase> getTripCorrespondenceUseCaseProvider, Provider<GetAllProblemsListUseCase> getAllProblemsListUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.getTripUseCaseProvider = getTripUseCaseProvider;
    this.changeTripStatusUseCaseProvider = changeTripStatusUseCaseProvider;
    this.updatePointTaskUseCaseProvider = updatePointTaskUseCaseProvider;
    this.sendReviewUseCaseProvider = sendReviewUseCaseProvider;
    this.sendDocumentsUseCaseProvider = sendDocumentsUseCaseProvider;
    this.getDriverDataUseCaseProvider = getDriverDataUseCaseProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.appEventLoggerProvider = appEventLoggerProvider;
    this.getGoogleRouteUseCaseProvider = getGoogleRouteUseCaseProvider;
    this.getTripCorrespondenceUseCaseProvider = getTripCorrespondenceUseCaseProvider;
    this.getAllProblemsListUseCaseProvider = getAllProblemsListUseCaseProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * The trip id goes first, unchecked, followed by one get() from each provider, evaluated left to
   * right. A provider that throws stops the build, and no factory is returned. Every call returns
   * a new TripViewModelFactory, and the providers are read again each time.
   */
  public TripViewModelFactory get(String tripId) {
    return new TripViewModelFactory(tripId, getTripUseCaseProvider.get(), changeTripStatusUseCaseProvider.get(), updatePointTaskUseCaseProvider.get(), sendReviewUseCaseProvider.get(), sendDocumentsUseCaseProvider.get(), getDriverDataUseCaseProvider.get(), logAmplitudeEventUseCaseProvider.get(), appEventLoggerProvider.get(), getGoogleRouteUseCaseProvider.get(), getTripCorrespondenceUseCaseProvider.get(), getAllProblemsListUseCaseProvider.get(), routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static TripViewModelFactory_Factory create(Provider<GetTripUseCase> getTripUseCaseProvider, Provider<ChangeTripStatusUseCase> changeTripStatusUseCaseProvider, Provider<UpdatePointTaskUseCase> updatePointTaskUseCaseProvider, Provider<SendReviewUseCase> sendReviewUseCaseProvider, Provider<SendDocumentsUseCase> sendDocumentsUseCaseProvider, Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppEventLogger> appEventLoggerProvider, Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider, Provider<GetTripCorrespondenceUseCase> getTripCorrespondenceUseCaseProvider, Provider<GetAllProblemsListUseCase> getAllProblemsListUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new TripViewModelFactory_Factory(getTripUseCaseProvider, changeTripStatusUseCaseProvider, updatePointTaskUseCaseProvider, sendReviewUseCaseProvider, sendDocumentsUseCaseProvider, getDriverDataUseCaseProvider, logAmplitudeEventUseCaseProvider, appEventLoggerProvider, getGoogleRouteUseCaseProvider, getTripCorrespondenceUseCaseProvider, getAllProblemsListUseCaseProvider, routerProvider, screenProviderProvider, appPreferencesProvider);
  }
}
