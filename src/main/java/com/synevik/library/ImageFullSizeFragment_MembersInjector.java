package com.synevik.library;

/**
 * Dagger-style members injector of ImageFullSizeFragment: sets its injected fields.
 */
public final class ImageFullSizeFragment_MembersInjector {
  private ImageFullSizeFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(ImageFullSizeFragment instance, ViewModelFactory2 viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
