package com.synevik.library;

/**
 * Dagger-style members injector of AgreementFragment: sets its injected fields.
 */
public final class AgreementFragment_MembersInjector {
  private AgreementFragment_MembersInjector() {
  }

  /**
   * Sets the field directly; it must run before the fragment first reads factory.
   */
  public static void injectFactory(AgreementFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
