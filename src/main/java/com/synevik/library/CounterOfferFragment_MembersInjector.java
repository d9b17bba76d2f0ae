package com.synevik.library;

/**
 * Dagger-style members injector of CounterOfferFragment: sets its injected fields.
 */
public final class CounterOfferFragment_MembersInjector {
  private CounterOfferFragment_MembersInjector() {
  }

  public static void injectOfferViewModelFactory(CounterOfferFragment instance, OfferViewModelFactory.AssistedFactory offerViewModelFactory) {
    instance.offerViewModelFactory = offerViewModelFactory;
  }
}
