/*
 * Adapts ScreenViewModelFactory_Factory to ScreenViewModelFactory.ScreenFactory, turning each
 * createFactory(loadId) into a get on the delegate with the same id.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of ScreenViewModelFactory.ScreenFactory: hands the given arguments to ScreenViewModelFactory_Factory.
 */
public final class ScreenViewModelFactory_Factory_Impl implements ScreenViewModelFactory.ScreenFactory {
  private final ScreenViewModelFactory_Factory delegateFactory;

  /**
   * Package-private; other code gets an instance through create.
   */
  ScreenViewModelFactory_Factory_Impl(ScreenViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScreenViewModelFactory createFactory(int loadId) {
    return delegateFactory.get(loadId);
  }

  /**
   * The returned Provider always gives this one Impl instance, through InstanceFactory.
   */
  public static Provider<ScreenViewModelFactory.ScreenFactory> create(ScreenViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new ScreenViewModelFactory_Factory_Impl(delegateFactory));
  }
}
