package com.synevik.library;

/**
 * Dagger-style members injector of StartWorkFragment: sets its injected fields.
 */
public final class StartWorkFragment_MembersInjector {
  private StartWorkFragment_MembersInjector() {
  }

  /**
   * Sets the fragment's factory field; the caller supplies the instance.
   */
  public static void injectFactory(StartWorkFragment instance, ViewModelFactory2 factory) {
    instance.factory = factory;
  }
}
