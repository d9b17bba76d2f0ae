package com.synevik.library;

/**
 * Dagger-style members injector of HelpListFragment: sets its injected fields.
 */
public final class HelpListFragment_MembersInjector {
  private HelpListFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(HelpListFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
