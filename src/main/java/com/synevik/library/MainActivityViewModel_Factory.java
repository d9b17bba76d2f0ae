/*
 * Builds a MainActivityViewModel from fourteen dependencies. The constructor only stores a
 * provider for each one, and every get() asks all fourteen providers for their objects and passes
 * them straight into a new view model. Nothing is fetched when the factory is built, so a provider
 * can be handed in before its object is ready; it is first used on the first get(). The static
 * create() is another way to call the constructor, with the same arguments in the same order.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of MainActivityViewModel: builds a new one from the providers on each get().
 */
public final class MainActivityViewModel_Factory implements Provider<MainActivityViewModel> {
  /**
   * The fields keep the view model constructor's parameter order, from the update check through
   * the use cases and loggers to preferences, router and screen provider. get() reads them in that
   * same order.
   */
  private final Provider<IsNeedUpdateAppUseCase> isNeedUpdateAppUseCaseProvider;
  private final Provider<PushHandler> pushHandlerProvider;
  private final Provider<MessagingService> messagingServiceProvider;
  private final Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider;
  private final Provider<GetTripUseCase> getTripUseCaseProvider;
  private final Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider;
  private final Provider<ConversationViewModel> conversationViewModelProvider;
  private final Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider;
  private final Provider<GetLoadFromApiUseCase> getLoadFromApiUseCaseProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<LogCrashApiUseCase> logCrashApiUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;

  /**
   * Stores the providers without calling any of them, so a failing provider shows up only when
   * get() runs.
   */
  public MainActivityViewModel_Factory(Provider<IsNeedUpdateAppUseCase> isNeedUpdateAppUseCaseProvider, Provider<PushHandler> pushHandlerProvider, Provider<MessagingService> messagingServiceProvider, Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider, Provider<GetTripUseCase> getTripUseCaseProvider, Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider, Provider<ConversationViewModel> conversationViewModelProvider, Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider, Provider<GetLoadFromApiUseCase> getLoadFromApiUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<LogCrashApiUseCase> logCrashApiUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    this.isNeedUpdateAppUseCaseProvider = isNeedUpdateAppUseCaseProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.messagingServiceProvider = messagingServiceProvider;
    this.getAllTripsUseCaseProvider = getAllTripsUseCaseProvider;
    this.getTripUseCaseProvider = getTripUseCaseProvider;
    this.updateLocationDbUseCaseProvider = updateLocationDbUseCaseProvider;
    this.conversationViewModelProvider = conversationViewModelProvider;
    this.getDriverDataUseCaseProvider = getDriverDataUseCaseProvider;
    this.getLoadFromApiUseCaseProvider = getLoadFromApiUseCaseProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.logCrashApiUseCaseProvider = logCrashApiUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Java evaluates these fourteen get() calls left to right, so the providers are asked in field
    // order. If one throws, the later ones are not asked and no view model is made. Whether two
    // calls share a dependency depends on what each provider returns; this factory keeps nothing
    // between calls.
    return new MainActivityViewModel(isNeedUpdateAppUseCaseProvider.get(), pushHandlerProvider.get(), messagingServiceProvider.get(), getAllTripsUseCaseProvider.get(), getTripUseCaseProvider.get(), updateLocationDbUseCaseProvider.get(), conversationViewModelProvider.get(), getDriverDataUseCaseProvider.get(), getLoadFromApiUseCaseProvider.get(), logAmplitudeEventUseCaseProvider.get(), logCrashApiUseCaseProvider.get(), appPreferencesProvider.get(), routerProvider.get(), screenProviderProvider.get());
  }

  /**
   * Takes the same fourteen providers in the same order as the constructor. Every parameter has a
   * distinct provider type, so passing two of them in each other's place would not compile.
   */
  public static MainActivityViewModel_Factory create(Provider<IsNeedUpdateAppUseCase> isNeedUpdateAppUseCaseProvider, Provider<PushHandler> pushHandlerProvider, Provider<MessagingService> messagingServiceProvider, Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider, Provider<GetTripUseCase> getTripUseCaseProvider, Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider, Provider<ConversationViewModel> conversationViewModelProvider, Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider, Provider<GetLoadFromApiUseCase> getLoadFromApiUseCaseProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<LogCrashApiUseCase> logCrashApiUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider) {
    return new MainActivityViewModel_Factory(isNeedUpdateAppUseCaseProvider, pushHandlerProvider, messagingServiceProvider, getAllTripsUseCaseProvider, getTripUseCaseProvider, updateLocationDbUseCaseProvider, conversationViewModelProvider, getDriverDataUseCaseProvider, getLoadFromApiUseCaseProvider, logAmplitudeEventUseCaseProvider, logCrashApiUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
  }
}
