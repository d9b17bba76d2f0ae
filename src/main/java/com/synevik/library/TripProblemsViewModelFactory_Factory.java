/*
 * Builds TripProblemsViewModelFactory objects from two per-call values, a trip id and a read-only
 * flag, plus five dependencies read from providers. get() takes those values as arguments instead
 * of implementing Provider. TripProblemsViewModelFactory_Factory_Impl forwards its create calls
 * here.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of TripProblemsViewModelFactory: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class TripProblemsViewModelFactory_Factory {
  /**
   * Held as given and resolved only inside get(), so building this class creates no use case,
   * router or strategy.
   */
  private final Provider<GetAllProblemsListUseCase> getAllProblemsListUseCaseProvider;
  private final Provider<GetTripUseCase> getTripUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  public TripProblemsViewModelFactory_Factory(Provider<GetAllProblemsListUseCase> getAllProblemsListUseCaseProvider, Provider<GetTripUseCase> getTripUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.getAllProblemsListUseCaseProvider = getAllProblemsListUseCaseProvider;
    this.getTripUseCaseProvider = getTripUseCaseProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  /**
   * tripId and isReadOnly pass through unchecked, ahead of the provided dependencies. Each call
   * yields a new factory, and each provider is read again.
   */
  public TripProblemsViewModelFactory get(String tripId, boolean isReadOnly) {
    return new TripProblemsViewModelFactory(tripId, isReadOnly, getAllProblemsListUseCaseProvider.get(), getTripUseCaseProvider.get(), routerProvider.get(), screenProviderProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static TripProblemsViewModelFactory_Factory create(Provider<GetAllProblemsListUseCase> getAllProblemsListUseCaseProvider, Provider<GetTripUseCase> getTripUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new TripProblemsViewModelFactory_Factory(getAllProblemsListUseCaseProvider, getTripUseCaseProvider, routerProvider, screenProviderProvider, sharingStrategyProvider);
  }
}
