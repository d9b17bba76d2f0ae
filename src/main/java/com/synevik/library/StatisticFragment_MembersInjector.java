package com.synevik.library;

/**
 * Dagger-style members injector of StatisticFragment: sets its injected fields.
 */
public final class StatisticFragment_MembersInjector {
  private StatisticFragment_MembersInjector() {
  }

  /**
   * Sets the fragment's factory field; the caller supplies the instance.
   */
  public static void injectFactory(StatisticFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
