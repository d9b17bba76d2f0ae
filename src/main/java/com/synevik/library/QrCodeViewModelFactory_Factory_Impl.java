/*
 * Adapts QrCodeViewModelFactory_Factory to the QrCodeViewModelFactory.Factory interface, so
 * callers pass only the voucher and the delegate adds preferences and router.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of QrCodeViewModelFactory.Factory: hands the given arguments to QrCodeViewModelFactory_Factory.
 */
public final class QrCodeViewModelFactory_Factory_Impl implements QrCodeViewModelFactory.Factory {
  private final QrCodeViewModelFactory_Factory delegateFactory;

  QrCodeViewModelFactory_Factory_Impl(QrCodeViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public QrCodeViewModelFactory create(QrCode qrCode) {
    return delegateFactory.get(qrCode);
  }

  /**
   * Wraps one new instance in a provider that returns that same instance on every get.
   */
  public static Provider<QrCodeViewModelFactory.Factory> create(QrCodeViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new QrCodeViewModelFactory_Factory_Impl(delegateFactory));
  }
}
