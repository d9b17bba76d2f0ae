/*
 * Adapts BottomNavViewModel_Factory to the BottomNavViewModel.Factory interface: create() returns
 * delegateFactory.get(), so each call yields a new view model.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of BottomNavViewModel.Factory: hands the given arguments to BottomNavViewModel_Factory.
 */
public final class BottomNavViewModel_Factory_Impl implements BottomNavViewModel.Factory {
  private final BottomNavViewModel_Factory delegateFactory;

  BottomNavViewModel_Factory_Impl(BottomNavViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BottomNavViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<BottomNavViewModel.Factory> create(BottomNavViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so the returned Provider gives back the same
    // instance on every get.
    return InstanceFactory.create(new BottomNavViewModel_Factory_Impl(delegateFactory));
  }
}
