package com.synevik.library;

/**
 * Dagger-style members injector of AvailableFundsFragment: sets its injected fields.
 */
public final class AvailableFundsFragment_MembersInjector {
  private AvailableFundsFragment_MembersInjector() {
  }

  public static void injectFactory(AvailableFundsFragment instance, ViewModelFactory factory) {
    // Writes the field directly, so factory must stay non-private.
    instance.factory = factory;
  }
}
