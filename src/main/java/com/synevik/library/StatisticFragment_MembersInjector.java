package com.synevik.library;

/**
 * Dagger-style members injector of StatisticFragment: sets its injected fields.
 */
public final class StatisticFragment_MembersInjector {
  private StatisticFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(StatisticFragment instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
