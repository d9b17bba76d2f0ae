package com.synevik.library;

import com.obrerex.tonadriver.services.PushFirebaseService;

/**
 * Dagger-style members injector of PushFirebaseService: sets its injected fields.
 */
public final class PushFirebaseService_MembersInjector {
  private PushFirebaseService_MembersInjector() {
  }

  /**
   * Sets sp directly, so this must run before the service first reads its preferences.
   */
  public static void injectAppPreferences(PushFirebaseService instance, AppPreferences appPreferences) {
    instance.sp = appPreferences;
  }
}
