package com.synevik.library;

/**
 * Dagger-style members injector of UpdateAppFragment: sets its injected fields.
 */
public final class UpdateAppFragment_MembersInjector {
  private UpdateAppFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(UpdateAppFragment instance, UpdateAppViewModelFactory.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
