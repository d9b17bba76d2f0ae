package com.synevik.library;

/**
 * Dagger-style members injector of CountryFragment: sets its injected fields.
 */
public final class CountryFragment_MembersInjector {
  private CountryFragment_MembersInjector() {
  }

  public static void injectFactory(CountryFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
