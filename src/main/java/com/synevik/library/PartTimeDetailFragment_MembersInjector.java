package com.synevik.library;

/**
 * Dagger-style members injector of PartTimeDetailFragment: sets its injected fields.
 */
public final class PartTimeDetailFragment_MembersInjector {
  private PartTimeDetailFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(PartTimeDetailFragment instance, LoadDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
