package com.synevik.library;

/**
 * Dagger-style members injector of PrivacyPolicyFragment: sets its injected fields.
 */
public final class PrivacyPolicyFragment_MembersInjector {
  private PrivacyPolicyFragment_MembersInjector() {
  }

  /**
   * Writes the field directly, so PrivacyPolicyFragment.factory must stay visible in this package.
   */
  public static void injectFactory(PrivacyPolicyFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
