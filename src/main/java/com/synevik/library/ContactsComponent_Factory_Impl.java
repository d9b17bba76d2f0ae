package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of ContactsComponent.Factory: hands the given arguments to ContactsComponent_Factory.
 */
public final class ContactsComponent_Factory_Impl implements ContactsComponent.Factory {
  private final ContactsComponent_Factory delegateFactory;

  ContactsComponent_Factory_Impl(ContactsComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ContactsComponent create(ContactAction action) {
    return delegateFactory.get(action);
  }

  public static Provider<ContactsComponent.Factory> create(ContactsComponent_Factory delegateFactory) {
    return InstanceFactory.create(new ContactsComponent_Factory_Impl(delegateFactory));
  }
}
