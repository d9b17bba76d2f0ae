package com.synevik.library;

/**
 * Dagger-style members injector of OnboardingAboutAppFragment: sets its injected fields.
 */
public final class OnboardingAboutAppFragment_MembersInjector {
  private OnboardingAboutAppFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(OnboardingAboutAppFragment instance, ViewModelFactory2 viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
