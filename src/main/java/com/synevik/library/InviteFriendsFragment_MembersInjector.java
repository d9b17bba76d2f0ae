package com.synevik.library;

/**
 * Dagger-style members injector of InviteFriendsFragment: sets its injected fields.
 */
public final class InviteFriendsFragment_MembersInjector {
  private InviteFriendsFragment_MembersInjector() {
  }

  public static void injectFactory(InviteFriendsFragment instance, InviteFriendsViewModelFactory.AssistedFactory factory) {
    instance.factory = factory;
  }
}
