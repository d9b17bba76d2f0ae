package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetPrivacyPolicyUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetTermsUseCaseFactory implements Provider<GetPrivacyPolicyUseCase> {
  private final Module module;

  public ProvideGetTermsUseCaseFactory(Module module) {
    this.module = module;
  }

  /**
   * Each call goes back to Koin; nothing here caches the GetPrivacyPolicyUseCase.
   */
  @Override
  public GetPrivacyPolicyUseCase get() {
    return provideGetTermsUseCase(module);
  }

  public static ProvideGetTermsUseCaseFactory create(Module module) {
    return new ProvideGetTermsUseCaseFactory(module);
  }

  public static GetPrivacyPolicyUseCase provideGetTermsUseCase(Module module) {
    // Needs an unqualified GetPrivacyPolicyUseCase in the started Koin graph, otherwise this
    // throws instead of returning null.
    return KoinJavaComponent.get(GetPrivacyPolicyUseCase.class);
  }
}
