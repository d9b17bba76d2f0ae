package com.synevik.library;

/**
 * Dagger-style members injector of UpdateToProFragment: sets its injected fields.
 */
public final class UpdateToProFragment_MembersInjector {
  private UpdateToProFragment_MembersInjector() {
  }

  public static void injectLogAmplitudeEventUseCase(UpdateToProFragment instance, LogAmplitudeEventUseCase logAmplitudeEventUseCase) {
    instance.logAmplitudeEventUseCase = logAmplitudeEventUseCase;
  }

  public static void injectAppEventLogger(UpdateToProFragment instance, AppEventLogger appEventLogger) {
    instance.appEventLogger = appEventLogger;
  }

  public static void injectPreferences(UpdateToProFragment instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectRouter(UpdateToProFragment instance, Router router) {
    instance.router = router;
  }
}
