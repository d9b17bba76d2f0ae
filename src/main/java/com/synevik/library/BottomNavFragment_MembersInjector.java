package com.synevik.library;

/**
 * Dagger-style members injector of BottomNavFragment: sets its injected fields.
 */
public final class BottomNavFragment_MembersInjector {
  private BottomNavFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(BottomNavFragment instance, BottomNavViewModel.Factory viewModelFactory) {
    // The parameter is viewModelFactory, but it is stored in the field factory.
    instance.factory = viewModelFactory;
  }
}
