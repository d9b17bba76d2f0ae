/*
 * Answers DeliveryHistoryViewModel.Factory.create() with the wrapped factory's get(), so each
 * create() yields a new view model.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of DeliveryHistoryViewModel.Factory: hands the given arguments to DeliveryHistoryViewModel_Factory.
 */
public final class DeliveryHistoryViewModel_Factory_Impl implements DeliveryHistoryViewModel.Factory {
  private final DeliveryHistoryViewModel_Factory delegateFactory;

  /**
   * Package-private; outside code obtains one through the static create.
   */
  DeliveryHistoryViewModel_Factory_Impl(DeliveryHistoryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeliveryHistoryViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<DeliveryHistoryViewModel.Factory> create(DeliveryHistoryViewModel_Factory delegateFactory) {
    // InstanceFactory returns a Provider that hands back this same Impl on every get().
    return InstanceFactory.create(new DeliveryHistoryViewModel_Factory_Impl(delegateFactory));
  }
}
