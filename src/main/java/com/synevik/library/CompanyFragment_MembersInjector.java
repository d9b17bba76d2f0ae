package com.synevik.library;

/**
 * Dagger-style members injector of CompanyFragment: sets its injected fields.
 */
public final class CompanyFragment_MembersInjector {
  /**
   * It has only static members, so it is never instantiated.
   */
  private CompanyFragment_MembersInjector() {
  }

  public static void injectFactory(CompanyFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
