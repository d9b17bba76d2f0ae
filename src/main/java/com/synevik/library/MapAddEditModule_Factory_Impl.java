/*
 * Lets callers that hold a MapAddEditModule.ViewModelFactory build modules: create(mapId) hands
 * the id to the wrapped MapAddEditModule_Factory. The static create() wraps one adapter in an
 * InstanceFactory, a Provider that returns that same adapter on every get().
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of MapAddEditModule.ViewModelFactory: hands the given arguments to MapAddEditModule_Factory.
 */
public final class MapAddEditModule_Factory_Impl implements MapAddEditModule.ViewModelFactory {
  private final MapAddEditModule_Factory delegateFactory;

  MapAddEditModule_Factory_Impl(MapAddEditModule_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MapAddEditModule create(int mapId) {
    return delegateFactory.get(mapId);
  }

  public static Provider<MapAddEditModule.ViewModelFactory> create(MapAddEditModule_Factory delegateFactory) {
    return InstanceFactory.create(new MapAddEditModule_Factory_Impl(delegateFactory));
  }
}
