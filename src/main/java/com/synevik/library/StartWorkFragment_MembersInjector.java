package com.synevik.library;

/**
 * Dagger-style members injector of StartWorkFragment: sets its injected fields.
 */
public final class StartWorkFragment_MembersInjector {
  private StartWorkFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(StartWorkFragment instance, ViewModelFactory2 viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
