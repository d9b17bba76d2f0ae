/*
 * Adapts ScreenViewModelFactory2_Factory to the ScreenViewModelFactory2.Factory interface, so each
 * create2 call gets its own ScreenViewModelFactory2 for the given screen id.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of ScreenViewModelFactory2.Factory: hands the given arguments to ScreenViewModelFactory2_Factory.
 */
public final class ScreenViewModelFactory2_Factory_Impl implements ScreenViewModelFactory2.Factory {
  private final ScreenViewModelFactory2_Factory delegateFactory;

  ScreenViewModelFactory2_Factory_Impl(ScreenViewModelFactory2_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScreenViewModelFactory2 create2(int screenId) {
    return delegateFactory.get(screenId);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so every get on the returned Provider hands out that
   * same Impl.
   */
  public static Provider<ScreenViewModelFactory2.Factory> create(ScreenViewModelFactory2_Factory delegateFactory) {
    return InstanceFactory.create(new ScreenViewModelFactory2_Factory_Impl(delegateFactory));
  }
}
