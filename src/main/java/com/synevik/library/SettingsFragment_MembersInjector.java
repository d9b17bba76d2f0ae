package com.synevik.library;

/**
 * Dagger-style members injector of SettingsFragment: sets its injected fields.
 */
public final class SettingsFragment_MembersInjector {
  /**
   * Holds only static injection methods; it is never instantiated.
   */
  private SettingsFragment_MembersInjector() {
  }

  public static void injectFactory(SettingsFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
