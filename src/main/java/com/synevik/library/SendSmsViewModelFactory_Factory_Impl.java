/*
 * Adapts SendSmsViewModelFactory_Factory to SendSmsViewModelFactory.Factory, turning each
 * create(country) into a get on the delegate with the same country.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of SendSmsViewModelFactory.Factory: hands the given arguments to SendSmsViewModelFactory_Factory.
 */
public final class SendSmsViewModelFactory_Factory_Impl implements SendSmsViewModelFactory.Factory {
  private final SendSmsViewModelFactory_Factory delegateFactory;

  SendSmsViewModelFactory_Factory_Impl(SendSmsViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SendSmsViewModelFactory create(SelectedCountryData country) {
    return delegateFactory.get(country);
  }

  /**
   * This static create, unlike the instance one, wraps a single Impl in an InstanceFactory, so the
   * Provider always returns that same object.
   */
  public static Provider<SendSmsViewModelFactory.Factory> create(SendSmsViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new SendSmsViewModelFactory_Factory_Impl(delegateFactory));
  }
}
