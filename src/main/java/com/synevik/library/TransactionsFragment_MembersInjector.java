package com.synevik.library;

/**
 * Dagger-style members injector of TransactionsFragment: sets its injected fields.
 */
public final class TransactionsFragment_MembersInjector {
  private TransactionsFragment_MembersInjector() {
  }

  /**
   * Sets the field directly. This must run before viewModels first reads factory.
   */
  public static void injectFactory(TransactionsFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
