/*
 * Adapts DiscountDetailViewModelFactory.Factory to the generated factory: create(discountId)
 * passes the id straight to delegateFactory.get, so every call yields a new factory for that
 * discount.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of DiscountDetailViewModelFactory.Factory: hands the given arguments to DiscountDetailViewModelFactory_Factory.
 */
public final class DiscountDetailViewModelFactory_Factory_Impl implements DiscountDetailViewModelFactory.Factory {
  private final DiscountDetailViewModelFactory_Factory delegateFactory;

  /**
   * Package-private; instances come from the static create below.
   */
  DiscountDetailViewModelFactory_Factory_Impl(DiscountDetailViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DiscountDetailViewModelFactory create(String discountId) {
    return delegateFactory.get(discountId);
  }

  public static Provider<DiscountDetailViewModelFactory.Factory> create(DiscountDetailViewModelFactory_Factory delegateFactory) {
    // The returned Provider hands back this one Impl on every get().
    return InstanceFactory.create(new DiscountDetailViewModelFactory_Factory_Impl(delegateFactory));
  }
}
