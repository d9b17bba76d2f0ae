package com.synevik.library;

/**
 * Dagger-style members injector of HelpListFragment: sets its injected fields.
 */
public final class HelpListFragment_MembersInjector {
  private HelpListFragment_MembersInjector() {
  }

  public static void injectGetFaqQuestionsUseCase(HelpListFragment instance, GetFaqQuestionsUseCase getFaqQuestionsUseCase) {
    instance.getFaqQuestionsUseCase = getFaqQuestionsUseCase;
  }

  public static void injectLogAmplitudeEventUseCase(HelpListFragment instance, LogAmplitudeEventUseCase logAmplitudeEventUseCase) {
    instance.logAmplitudeEventUseCase = logAmplitudeEventUseCase;
  }

  public static void injectRouter(HelpListFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectScreen(HelpListFragment instance, ScreenProvider screen) {
    instance.screen = screen;
  }
}
