/*
 * Supplies ProblemViewModelAssistedFactory instances from ten providers. The constructor and
 * create only keep the providers. get() resolves each one once, in the constructor order of
 * ProblemViewModelAssistedFactory, and wraps the values in a new object. Trip id and problem type
 * are not among the providers; they are passed later to createAssistedFactory, so this class
 * supplies only the dependencies every problem screen shares.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of ProblemViewModelAssistedFactory: builds a new one from the providers on each get().
 */
public final class ProblemViewModelAssistedFactory_Factory implements Provider<ProblemViewModelAssistedFactory> {
  /**
   * Kept as providers so each get() fetches values at that time; the order matches the
   * ProblemViewModelAssistedFactory constructor.
   */
  private final Provider<GetDelayTimeUseCase> getDelayTimeUseCaseProvider;
  private final Provider<SendProblemUseCase> sendProblemUseCaseProvider;
  private final Provider<GetTripUseCase> getTripUseCaseProvider;
  /**
   * Supplies the AppCrashReporter that the built object receives as its logCrashUseCase parameter.
   */
  private final Provider<AppCrashReporter> appCrashReporterProvider;
  private final Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
  private final Provider<UploadImageUseCase> uploadImageUseCaseProvider;
  private final Provider<Router> routerProvider;
  private final Provider<ScreenProvider> screenProviderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<SharingStrategy> sharingStrategyProvider;

  /**
   * No null checks here; a null provider surfaces only when get() calls it.
   */
  public ProblemViewModelAssistedFactory_Factory(Provider<GetDelayTimeUseCase> getDelayTimeUseCaseProvider, Provider<SendProblemUseCase> sendProblemUseCaseProvider, Provider<GetTripUseCase> getTripUseCaseProvider, Provider<AppCrashReporter> appCrashReporterProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<UploadImageUseCase> uploadImageUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    this.getDelayTimeUseCaseProvider = getDelayTimeUseCaseProvider;
    this.sendProblemUseCaseProvider = sendProblemUseCaseProvider;
    this.getTripUseCaseProvider = getTripUseCaseProvider;
    this.appCrashReporterProvider = appCrashReporterProvider;
    this.logAmplitudeEventUseCaseProvider = logAmplitudeEventUseCaseProvider;
    this.uploadImageUseCaseProvider = uploadImageUseCaseProvider;
    this.routerProvider = routerProvider;
    this.screenProviderProvider = screenProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sharingStrategyProvider = sharingStrategyProvider;
  }

  @Override
  public ProblemViewModelAssistedFactory get() {
    // Every call builds a new instance, so sharing one is up to whoever caches it. Arguments are
    // positional and match the constructor's parameter order exactly.
    return new ProblemViewModelAssistedFactory(getDelayTimeUseCaseProvider.get(), sendProblemUseCaseProvider.get(), getTripUseCaseProvider.get(), appCrashReporterProvider.get(), logAmplitudeEventUseCaseProvider.get(), uploadImageUseCaseProvider.get(), routerProvider.get(), screenProviderProvider.get(), appPreferencesProvider.get(), sharingStrategyProvider.get());
  }

  /**
   * Gives the same result as the constructor with the same ten providers in the same order.
   */
  public static ProblemViewModelAssistedFactory_Factory create(Provider<GetDelayTimeUseCase> getDelayTimeUseCaseProvider, Provider<SendProblemUseCase> sendProblemUseCaseProvider, Provider<GetTripUseCase> getTripUseCaseProvider, Provider<AppCrashReporter> appCrashReporterProvider, Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider, Provider<UploadImageUseCase> uploadImageUseCaseProvider, Provider<Router> routerProvider, Provider<ScreenProvider> screenProviderProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharingStrategy> sharingStrategyProvider) {
    return new ProblemViewModelAssistedFactory_Factory(getDelayTimeUseCaseProvider, sendProblemUseCaseProvider, getTripUseCaseProvider, appCrashReporterProvider, logAmplitudeEventUseCaseProvider, uploadImageUseCaseProvider, routerProvider, screenProviderProvider, appPreferencesProvider, sharingStrategyProvider);
  }
}
