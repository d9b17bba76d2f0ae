package com.synevik.library;

/**
 * Dagger-style members injector of PartTimeContainerFragment: sets its injected fields.
 */
public final class PartTimeContainerFragment_MembersInjector {
  private PartTimeContainerFragment_MembersInjector() {
  }

  public static void injectFactory(PartTimeContainerFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
