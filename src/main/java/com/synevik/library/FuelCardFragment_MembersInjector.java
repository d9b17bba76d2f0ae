package com.synevik.library;

/**
 * Dagger-style members injector of FuelCardFragment: sets its injected fields.
 */
public final class FuelCardFragment_MembersInjector {
  private FuelCardFragment_MembersInjector() {
  }

  /**
   * Sets the field directly; it must run before onViewCreated and back presses use router.
   */
  public static void injectRouter(FuelCardFragment instance, Router router) {
    instance.router = router;
  }

  /**
   * sp gives the cardholder's name in onViewCreated, so it must be set by then.
   */
  public static void injectSp(FuelCardFragment instance, AppPreferences sp) {
    instance.sp = sp;
  }
}
