package com.synevik.library;

/**
 * Dagger-style members injector of TripProblemFragment: sets its injected fields.
 */
public final class TripProblemFragment_MembersInjector {
  private TripProblemFragment_MembersInjector() {
  }

  /**
   * Assigns the field directly. Call this before the fragment reads factory.
   */
  public static void injectFactory(TripProblemFragment instance, ProblemViewModelAssistedFactory factory) {
    instance.factory = factory;
  }
}
