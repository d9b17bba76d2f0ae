package com.synevik.library;

/**
 * Dagger-style members injector of HelpHomeFragment: sets its injected fields.
 */
public final class HelpHomeFragment_MembersInjector {
  private HelpHomeFragment_MembersInjector() {
  }

  public static void injectFactory(HelpHomeFragment instance, DriverSupportViewModelFactory factory) {
    instance.factory = factory;
  }
}
