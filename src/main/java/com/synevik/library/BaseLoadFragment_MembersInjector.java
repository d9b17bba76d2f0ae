package com.synevik.library;

/**
 * Dagger-style members injector of BaseLoadFragment: sets its injected fields.
 */
public final class BaseLoadFragment_MembersInjector {
  private BaseLoadFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(BaseLoadFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
