package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of OfferViewModelFactory.AssistedFactory: hands the given arguments to OfferViewModelFactory_Factory.
 */
public final class OfferViewModelFactory_Factory_Impl implements OfferViewModelFactory.AssistedFactory {
  private final OfferViewModelFactory_Factory delegateFactory;

  OfferViewModelFactory_Factory_Impl(OfferViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OfferViewModelFactory create(String offerType, LoadOffer load) {
    return delegateFactory.get(offerType, load);
  }

  public static Provider<OfferViewModelFactory.AssistedFactory> create(OfferViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new OfferViewModelFactory_Factory_Impl(delegateFactory));
  }
}
