package com.synevik.library;

/**
 * Dagger-style members injector of FullTimeHomeFragment: sets its injected fields.
 */
public final class FullTimeHomeFragment_MembersInjector {
  private FullTimeHomeFragment_MembersInjector() {
  }

  /**
   * Sets the field directly; it must run before the fragment uses the factory.
   */
  public static void injectFactory(FullTimeHomeFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
