package com.synevik.library;

/**
 * Dagger-style members injector of ContactListFragment: sets its injected fields.
 */
public final class ContactListFragment_MembersInjector {
  private ContactListFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(ContactListFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
