package com.synevik.library;

/**
 * Dagger-style members injector of PartTimeContainerFragment: sets its injected fields.
 */
public final class PartTimeContainerFragment_MembersInjector {
  private PartTimeContainerFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(PartTimeContainerFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
