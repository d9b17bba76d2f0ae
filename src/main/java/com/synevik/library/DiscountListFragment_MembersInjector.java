package com.synevik.library;

/**
 * Dagger-style members injector of DiscountListFragment: sets its injected fields.
 */
public final class DiscountListFragment_MembersInjector {
  private DiscountListFragment_MembersInjector() {
  }

  public static void injectFactory(DiscountListFragment instance, ViewModelFactory factory) {
    // Writes the field directly, so factory must stay visible from this package.
    instance.factory = factory;
  }
}
