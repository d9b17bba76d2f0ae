package com.synevik.library;

/**
 * Dagger-style members injector of DriverDataFragment: sets its injected fields.
 */
public final class DriverDataFragment_MembersInjector {
  private DriverDataFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(DriverDataFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
