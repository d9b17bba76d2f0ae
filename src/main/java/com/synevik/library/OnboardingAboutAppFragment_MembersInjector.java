package com.synevik.library;

/**
 * Dagger-style members injector of OnboardingAboutAppFragment: sets its injected fields.
 */
public final class OnboardingAboutAppFragment_MembersInjector {
  private OnboardingAboutAppFragment_MembersInjector() {
  }

  public static void injectFactory(OnboardingAboutAppFragment instance, ViewModelFactory2 factory) {
    instance.factory = factory;
  }
}
