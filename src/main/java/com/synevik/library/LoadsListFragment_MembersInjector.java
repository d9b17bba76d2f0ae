package com.synevik.library;

/**
 * Dagger-style members injector of LoadsListFragment: sets its injected fields.
 */
public final class LoadsListFragment_MembersInjector {
  private LoadsListFragment_MembersInjector() {
  }

  public static void injectFactory(LoadsListFragment instance, ViewModelFactory factory) {
    // Sets the field directly, so it must not be private.
    instance.factory = factory;
  }
}
