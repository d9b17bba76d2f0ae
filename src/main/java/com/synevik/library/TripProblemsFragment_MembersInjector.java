package com.synevik.library;

/**
 * Dagger-style members injector of TripProblemsFragment: sets its injected fields.
 */
public final class TripProblemsFragment_MembersInjector {
  private TripProblemsFragment_MembersInjector() {
  }

  /**
   * Plain field assignment. This must happen before the fragment first uses viewModelFactory.
   */
  public static void injectViewModelFactory(TripProblemsFragment instance, TripProblemsViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
