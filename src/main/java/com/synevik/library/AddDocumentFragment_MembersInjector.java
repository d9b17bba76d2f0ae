package com.synevik.library;

/**
 * Dagger-style members injector of AddDocumentFragment: sets its injected fields.
 */
public final class AddDocumentFragment_MembersInjector {
  private AddDocumentFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(AddDocumentFragment instance, TripDetailsViewModelFactory.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
