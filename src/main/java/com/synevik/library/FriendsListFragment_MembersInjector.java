package com.synevik.library;

/**
 * Dagger-style members injector of FriendsListFragment: sets its injected fields.
 */
public final class FriendsListFragment_MembersInjector {
  private FriendsListFragment_MembersInjector() {
  }

  /**
   * Sets the field directly; it must run before the fragment uses the factory.
   */
  public static void injectFactory(FriendsListFragment instance, ContactsComponent.Factory factory) {
    instance.factory = factory;
  }
}
