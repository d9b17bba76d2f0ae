package com.synevik.library;

/**
 * Dagger-style members injector of BidsFragment: sets its injected fields.
 */
public final class BidsFragment_MembersInjector {
  private BidsFragment_MembersInjector() {
  }

  public static void injectFactory(BidsFragment instance, ViewModelFactory2 factory) {
    // The field type here is ViewModelFactory2, not ViewModelFactory.
    instance.factory = factory;
  }
}
