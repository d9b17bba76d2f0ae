package com.synevik.library;

/**
 * Dagger-style members injector of AchievementsFragment: sets its injected fields.
 */
public final class AchievementsFragment_MembersInjector {
  private AchievementsFragment_MembersInjector() {
  }

  /**
   * Sets the field directly; it must run before the fragment first reads factory.
   */
  public static void injectFactory(AchievementsFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
