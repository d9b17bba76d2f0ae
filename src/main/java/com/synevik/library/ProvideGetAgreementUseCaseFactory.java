package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's GetAgreementUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetAgreementUseCaseFactory implements Provider<GetAgreementUseCase> {
  private final Module module;

  public ProvideGetAgreementUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public GetAgreementUseCase get() {
    return provideGetAgreementUseCase(module);
  }

  public static ProvideGetAgreementUseCaseFactory create(Module module) {
    return new ProvideGetAgreementUseCaseFactory(module);
  }

  public static GetAgreementUseCase provideGetAgreementUseCase(Module module) {
    // Looked up by class in the global Koin context on every call. Whether callers share one
    // GetAgreementUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(GetAgreementUseCase.class);
  }
}
