package com.synevik.library;

/**
 * Dagger-style members injector of PartTimeDetailFragment: sets its injected fields.
 */
public final class PartTimeDetailFragment_MembersInjector {
  private PartTimeDetailFragment_MembersInjector() {
  }

  public static void injectLoadDetailViewModelFactory(PartTimeDetailFragment instance, LoadDetailViewModel.Factory loadDetailViewModelFactory) {
    instance.factory = loadDetailViewModelFactory;
  }
}
