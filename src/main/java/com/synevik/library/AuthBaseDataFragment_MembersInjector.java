package com.synevik.library;

/**
 * Dagger-style members injector of AuthBaseDataFragment: sets its injected fields.
 */
public final class AuthBaseDataFragment_MembersInjector {
  private AuthBaseDataFragment_MembersInjector() {
  }

  public static void injectFactory(AuthBaseDataFragment instance, ViewModelFactory factory) {
    // Writes the field directly, so factory must stay non-private.
    instance.factory = factory;
  }
}
