package com.synevik.library;

import javax.inject.Provider;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

/**
 * Dagger-style factory for the app module's CreateMapObjectUseCase: the module hands on the instance that the
 * app's Koin definitions hold, so get() must not run before Koin has started.
 */
public final class ProvideGetCommentsUseCaseFactory implements Provider<CreateMapObjectUseCase> {
  private final Module module;

  public ProvideGetCommentsUseCaseFactory(Module module) {
    this.module = module;
  }

  @Override
  public CreateMapObjectUseCase get() {
    return provideGetCommentsUseCase(module);
  }

  public static ProvideGetCommentsUseCaseFactory create(Module module) {
    return new ProvideGetCommentsUseCaseFactory(module);
  }

  public static CreateMapObjectUseCase provideGetCommentsUseCase(Module module) {
    // Resolved by class from the global Koin context each time get() runs. Whether callers share
    // one CreateMapObjectUseCase depends on its Koin definition; a missing definition throws here.
    return KoinJavaComponent.get(CreateMapObjectUseCase.class);
  }
}
