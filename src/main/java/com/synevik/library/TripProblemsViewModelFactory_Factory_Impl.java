/*
 * Adapts TripProblemsViewModelFactory_Factory to the TripProblemsViewModelFactory.Factory
 * interface, so a trip id and read-only flag can be supplied at run time.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of TripProblemsViewModelFactory.Factory: hands the given arguments to TripProblemsViewModelFactory_Factory.
 */
public final class TripProblemsViewModelFactory_Factory_Impl implements TripProblemsViewModelFactory.Factory {
  private final TripProblemsViewModelFactory_Factory delegateFactory;

  TripProblemsViewModelFactory_Factory_Impl(TripProblemsViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TripProblemsViewModelFactory create(String tripId, boolean isReadOnly) {
    // Nothing is cached; each call builds a new factory.
    return delegateFactory.get(tripId, isReadOnly);
  }

  public static Provider<TripProblemsViewModelFactory.Factory> create(TripProblemsViewModelFactory_Factory delegateFactory) {
    // The returned provider always hands back this one Impl.
    return InstanceFactory.create(new TripProblemsViewModelFactory_Factory_Impl(delegateFactory));
  }
}
