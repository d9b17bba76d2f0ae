/*
 * Adapts TripDetailsViewModelFactory_Factory to the TripDetailsViewModelFactory.Factory interface,
 * so a point index and trip id can be supplied at run time.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of TripDetailsViewModelFactory.Factory: hands the given arguments to TripDetailsViewModelFactory_Factory.
 */
public final class TripDetailsViewModelFactory_Factory_Impl implements TripDetailsViewModelFactory.Factory {
  private final TripDetailsViewModelFactory_Factory delegateFactory;

  TripDetailsViewModelFactory_Factory_Impl(TripDetailsViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TripDetailsViewModelFactory create(int pointIndex, String tripId) {
    // Nothing is cached; each call builds a new factory.
    return delegateFactory.get(pointIndex, tripId);
  }

  public static Provider<TripDetailsViewModelFactory.Factory> create(TripDetailsViewModelFactory_Factory delegateFactory) {
    // The returned provider always hands back this one Impl.
    return InstanceFactory.create(new TripDetailsViewModelFactory_Factory_Impl(delegateFactory));
  }
}
