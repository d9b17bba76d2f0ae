package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of UpdateAppViewModelFactory.Factory: hands the given arguments to UpdateAppViewModelFactory_Factory.
 */
public final class UpdateAppViewModelFactory_Factory_Impl implements UpdateAppViewModelFactory.Factory {
  private final UpdateAppViewModelFactory_Factory delegateFactory;

  UpdateAppViewModelFactory_Factory_Impl(UpdateAppViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateAppViewModelFactory create(boolean isForced) {
    return delegateFactory.get(isForced);
  }

  public static Provider<UpdateAppViewModelFactory.Factory> create(UpdateAppViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateAppViewModelFactory_Factory_Impl(delegateFactory));
  }
}
