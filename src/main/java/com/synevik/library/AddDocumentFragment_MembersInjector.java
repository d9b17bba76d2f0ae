package com.synevik.library;

/**
 * Dagger-style members injector of AddDocumentFragment: sets its injected fields.
 */
public final class AddDocumentFragment_MembersInjector {
  private AddDocumentFragment_MembersInjector() {
  }

  /**
   * Sets the field directly; it must run before the fragment first reads factory.
   */
  public static void injectFactory(AddDocumentFragment instance, TripDetailsViewModelFactory.Factory factory) {
    instance.factory = factory;
  }
}
