package com.synevik.library;

/**
 * Dagger-style members injector of BidsFragment: sets its injected fields.
 */
public final class BidsFragment_MembersInjector {
  private BidsFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(BidsFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
