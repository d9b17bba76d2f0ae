package com.synevik.library;

/**
 * Dagger-style members injector of PartTimeFragment: sets its injected fields.
 */
public final class PartTimeFragment_MembersInjector {
  private PartTimeFragment_MembersInjector() {
  }

  public static void injectFactory(PartTimeFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
