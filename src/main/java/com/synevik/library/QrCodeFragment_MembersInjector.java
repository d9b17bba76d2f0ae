package com.synevik.library;

/**
 * Dagger-style members injector of QrCodeFragment: sets its injected fields.
 */
public final class QrCodeFragment_MembersInjector {
  private QrCodeFragment_MembersInjector() {
  }

  /**
   * Sets factory directly, so this must run before the fragment first reads it.
   */
  public static void injectFactory(QrCodeFragment instance, QrCodeViewModelFactory.Factory factory) {
    instance.factory = factory;
  }
}
