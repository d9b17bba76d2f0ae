/*
 * Answers FeedbackViewModel.Factory by calling the delegate's get(), so each create() yields a new
 * view model. The static create() wraps one Impl in an InstanceFactory, whose provider hands out
 * that same Impl every time.
 */
package com.synevik.library;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Dagger-style implementation of FeedbackViewModel.Factory: hands the given arguments to FeedbackViewModel_Factory.
 */
public final class FeedbackViewModel_Factory_Impl implements FeedbackViewModel.Factory {
  private final FeedbackViewModel_Factory delegateFactory;

  FeedbackViewModel_Factory_Impl(FeedbackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FeedbackViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<FeedbackViewModel.Factory> create(FeedbackViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FeedbackViewModel_Factory_Impl(delegateFactory));
  }
}
