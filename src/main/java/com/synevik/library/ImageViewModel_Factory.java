package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of ImageViewModel: builds a new one from the providers on each get().
 */
public final class ImageViewModel_Factory implements Provider<ImageViewModel> {
  private final Provider<Router> routerProvider;

  public ImageViewModel_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public ImageViewModel get() {
    return new ImageViewModel(routerProvider.get());
  }

  public static ImageViewModel_Factory create(Provider<Router> routerProvider) {
    return new ImageViewModel_Factory(routerProvider);
  }
}
