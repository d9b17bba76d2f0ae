package com.synevik.library;

/**
 * Dagger-style members injector of TripProblemFragment: sets its injected fields.
 */
public final class TripProblemFragment_MembersInjector {
  private TripProblemFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(TripProblemFragment instance, ProblemViewModelAssistedFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
