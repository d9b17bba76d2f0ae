package com.synevik.library;

/**
 * Dagger-style members injector of UpdateToProFragment: sets its injected fields.
 */
public final class UpdateToProFragment_MembersInjector {
  private UpdateToProFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(UpdateToProFragment instance, UpdateToProViewModel.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
