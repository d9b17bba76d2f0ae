package com.synevik.library;

/**
 * Dagger-style members injector of ResultFragment: sets its injected fields.
 */
public final class ResultFragment_MembersInjector {
  private ResultFragment_MembersInjector() {
  }

  /**
   * Sets router directly, so this must run before the fragment first reads it.
   */
  public static void injectRouter(ResultFragment instance, Router router) {
    instance.router = router;
  }
}
