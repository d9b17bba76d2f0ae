package com.synevik.library;

/**
 * Dagger-style members injector of EmergencyNumberFragment: sets its injected fields.
 */
public final class EmergencyNumberFragment_MembersInjector {
  private EmergencyNumberFragment_MembersInjector() {
  }

  /**
   * Writes the field directly, so factory must not be private in EmergencyNumberFragment.
   */
  public static void injectFactory(EmergencyNumberFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
