package com.synevik.library;

/**
 * Dagger-style members injector of ImageFullSizeFragment: sets its injected fields.
 */
public final class ImageFullSizeFragment_MembersInjector {
  private ImageFullSizeFragment_MembersInjector() {
  }

  public static void injectFactory(ImageFullSizeFragment instance, ViewModelFactory2 factory) {
    instance.factory = factory;
  }
}
