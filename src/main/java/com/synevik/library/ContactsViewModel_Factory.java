package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of ContactsViewModel: builds a new one from the providers on each get().
 */
public final class ContactsViewModel_Factory implements Provider<ContactsViewModel> {
  private final Provider<ContactRepository> contactRepositoryProvider;
  private final Provider<FileRepository> fileRepositoryProvider;
  private final Provider<Router> routerProvider;

  public ContactsViewModel_Factory(Provider<ContactRepository> contactRepositoryProvider, Provider<FileRepository> fileRepositoryProvider, Provider<Router> routerProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ContactsViewModel get() {
    return new ContactsViewModel(contactRepositoryProvider.get(), fileRepositoryProvider.get(), routerProvider.get());
  }

  public static ContactsViewModel_Factory create(Provider<ContactRepository> contactRepositoryProvider, Provider<FileRepository> fileRepositoryProvider, Provider<Router> routerProvider) {
    return new ContactsViewModel_Factory(contactRepositoryProvider, fileRepositoryProvider, routerProvider);
  }
}
