package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of OfferViewModelFactory: the assisted arguments come with each get(), the rest
 * from the providers, new on each call.
 */
public final class OfferViewModelFactory_Factory {
  private final Provider<CancelOfferTimeIsUpUseCase> cancelOfferTimeIsUpUseCaseProvider;
  private final Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider;
  private final Provider<MakeBidUseCase> makeBidUseCaseProvider;
  private final Provider<CancelOfferUseCase> cancelOfferUseCaseProvider;
  private final Provider<ReserveLoadUseCase> reserveLoadUseCaseProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;

  public OfferViewModelFactory_Factory(Provider<CancelOfferTimeIsUpUseCase> cancelOfferTimeIsUpUseCaseProvider, Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider, Provider<MakeBidUseCase> makeBidUseCaseProvider, Provider<CancelOfferUseCase> cancelOfferUseCaseProvider, Provider<ReserveLoadUseCase> reserveLoadUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    this.cancelOfferTimeIsUpUseCaseProvider = cancelOfferTimeIsUpUseCaseProvider;
    this.getGoogleRouteUseCaseProvider = getGoogleRouteUseCaseProvider;
    this.makeBidUseCaseProvider = makeBidUseCaseProvider;
    this.cancelOfferUseCaseProvider = cancelOfferUseCaseProvider;
    this.reserveLoadUseCaseProvider = reserveLoadUseCaseProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
  }

  public OfferViewModelFactory get(String offerType, LoadOffer load) {
    return new OfferViewModelFactory(offerType, load, cancelOfferTimeIsUpUseCaseProvider.get(), getGoogleRouteUseCaseProvider.get(), makeBidUseCaseProvider.get(), cancelOfferUseCaseProvider.get(), reserveLoadUseCaseProvider.get(), logAmplitudeEventUseCaseProvider.get(), appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get());
  }

  public static OfferViewModelFactory_Factory create(Provider<CancelOfferTimeIsUpUseCase> cancelOfferTimeIsUpUseCaseProvider, Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider, Provider<MakeBidUseCase> makeBidUseCaseProvider, Provider<CancelOfferUseCase> cancelOfferUseCaseProvider, Provider<ReserveLoadUseCase> reserveLoadUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    return new OfferViewModelFactory_Factory(cancelOfferTimeIsUpUseCaseProvider, getGoogleRouteUseCaseProvider, makeBidUseCaseProvider, cancelOfferUseCaseProvider, reserveLoadUseCaseProvider, logAmplitudeEventUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
  }
}
