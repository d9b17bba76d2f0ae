package com.synevik.library;

/**
 * Dagger-style members injector of UpdateAppFragment: sets its injected fields.
 */
public final class UpdateAppFragment_MembersInjector {
  private UpdateAppFragment_MembersInjector() {
  }

  /**
   * Assigns the field directly. Call this before the fragment reads factory.
   */
  public static void injectFactory(UpdateAppFragment instance, UpdateAppViewModelFactory.Factory factory) {
    instance.factory = factory;
  }
}
