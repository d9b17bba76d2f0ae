package com.synevik.library;

/**
 * Dagger-style members injector of DiscountDetailFragment: sets its injected fields.
 */
public final class DiscountDetailFragment_MembersInjector {
  private DiscountDetailFragment_MembersInjector() {
  }

  /**
   * Writes the field directly, so factory must stay visible from this package.
   */
  public static void injectFactory(DiscountDetailFragment instance, DiscountDetailViewModelFactory.Factory factory) {
    instance.factory = factory;
  }
}
