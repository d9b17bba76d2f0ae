package com.synevik.library;

/**
 * Dagger-style members injector of ResultFragment: sets its injected fields.
 */
public final class ResultFragment_MembersInjector {
  private ResultFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(ResultFragment instance, ViewModelFactory viewModelFactory) {
    instance.router = viewModelFactory;
  }
}
