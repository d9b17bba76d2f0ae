package com.synevik.library;

/**
 * Dagger-style members injector of HelpDetailFragment: sets its injected fields.
 */
public final class HelpDetailFragment_MembersInjector {
  private HelpDetailFragment_MembersInjector() {
  }

  public static void injectRouter(HelpDetailFragment instance, Router router) {
    instance.router = router;
  }
}
