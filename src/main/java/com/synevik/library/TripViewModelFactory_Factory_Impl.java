/*
 * Adapts TripViewModelFactory_Factory to the TripViewModelFactory.Factory interface, so a trip id
 * can be supplied at run time.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of TripViewModelFactory.Factory: hands the given arguments to TripViewModelFactory_Factory.
 */
public final class TripViewModelFactory_Factory_Impl implements TripViewModelFactory.Factory {
  private final TripViewModelFactory_Factory delegateFactory;

  TripViewModelFactory_Factory_Impl(TripViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TripViewModelFactory createWithTripId(String tripId) {
    // Nothing is cached; each call builds a new factory.
    return delegateFactory.get(tripId);
  }

  public static Provider<TripViewModelFactory.Factory> create(TripViewModelFactory_Factory delegateFactory) {
    // The returned provider always hands back this one Impl.
    return InstanceFactory.create(new TripViewModelFactory_Factory_Impl(delegateFactory));
  }
}
