package com.synevik.library;

/**
 * Dagger-style members injector of PartTimeFragment: sets its injected fields.
 */
public final class PartTimeFragment_MembersInjector {
  private PartTimeFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(PartTimeFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
