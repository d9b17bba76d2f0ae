package com.synevik.library;

/**
 * Dagger-style members injector of LoadsListFragment: sets its injected fields.
 */
public final class LoadsListFragment_MembersInjector {
  private LoadsListFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(LoadsListFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
