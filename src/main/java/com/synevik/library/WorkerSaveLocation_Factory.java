package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of WorkerSaveLocation: builds a new one from the providers on each get().
 */
public final class WorkerSaveLocation_Factory implements Provider<WorkerSaveLocation> {
  private final Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider;

  public WorkerSaveLocation_Factory(Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider) {
    this.updateLocationDbUseCaseProvider = updateLocationDbUseCaseProvider;
  }

  @Override
  public WorkerSaveLocation get() {
    return new WorkerSaveLocation(updateLocationDbUseCaseProvider.get());
  }

  public static WorkerSaveLocation_Factory create(Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider) {
    return new WorkerSaveLocation_Factory(updateLocationDbUseCaseProvider);
  }
}
