package com.synevik.library;

/**
 * Dagger-style members injector of UserProfileFragment: sets its injected fields.
 */
public final class UserProfileFragment_MembersInjector {
  private UserProfileFragment_MembersInjector() {
  }

  public static void injectFactory(UserProfileFragment instance, ViewModelFactory2 factory) {
    instance.factory = factory;
  }
}
