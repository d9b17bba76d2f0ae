package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of InviteFriendsViewModelFactory.AssistedFactory: hands the given arguments to InviteFriendsViewModelFactory_Factory.
 */
public final class InviteFriendsViewModelFactory_Factory_Impl implements InviteFriendsViewModelFactory.AssistedFactory {
  private final InviteFriendsViewModelFactory_Factory delegateFactory;

  InviteFriendsViewModelFactory_Factory_Impl(InviteFriendsViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InviteFriendsViewModelFactory create(ContactAction actionForLog) {
    return delegateFactory.get(actionForLog);
  }

  public static Provider<InviteFriendsViewModelFactory.AssistedFactory> create(InviteFriendsViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new InviteFriendsViewModelFactory_Factory_Impl(delegateFactory));
  }
}
