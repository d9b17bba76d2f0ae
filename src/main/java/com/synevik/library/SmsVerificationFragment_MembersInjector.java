/*
 * Assigns the two injected view model factories directly to a SmsVerificationFragment's fields.
 * Each static method sets exactly one field, and the private constructor means the class is never
 * instantiated.
 */
package com.synevik.library;

/**
 * Dagger-style members injector of SmsVerificationFragment: sets its injected fields.
 */
public final class SmsVerificationFragment_MembersInjector {
  private SmsVerificationFragment_MembersInjector() {
  }

  public static void injectFactorySmsViewModel(SmsVerificationFragment instance, SendSmsViewModelFactory.Factory factorySmsViewModel) {
    instance.factorySmsViewModel = factorySmsViewModel;
  }

  public static void injectFactoryMultiViewModel(SmsVerificationFragment instance, ViewModelFactory factoryMultiViewModel) {
    instance.factoryMultiViewModel = factoryMultiViewModel;
  }
}
