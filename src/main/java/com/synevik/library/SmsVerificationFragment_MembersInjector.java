package com.synevik.library;

/**
 * Dagger-style members injector of SmsVerificationFragment: sets its injected fields.
 */
public final class SmsVerificationFragment_MembersInjector {
  private SmsVerificationFragment_MembersInjector() {
  }

  public static void injectSmsCodeViewModelFactory(SmsVerificationFragment instance, SendSmsViewModelFactory.Factory smsCodeViewModelFactory) {
    instance.factorySmsViewModel = smsCodeViewModelFactory;
  }

  public static void injectViewModelFactory(SmsVerificationFragment instance, ViewModelFactory viewModelFactory) {
    instance.factoryMultiViewModel = viewModelFactory;
  }
}
