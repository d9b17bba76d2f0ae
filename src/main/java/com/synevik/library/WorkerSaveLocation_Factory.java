package com.synevik.library;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obrerex.tonadriver.workermanager.WorkerSaveLocation;

import javax.inject.Provider;

/**
 * Dagger-style factory of WorkerSaveLocation: WorkManager's context and parameters come with each
 * get(), the use case from its provider.
 */
public final class WorkerSaveLocation_Factory {
  private final Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider;

  public WorkerSaveLocation_Factory(Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider) {
    this.updateLocationDbUseCaseProvider = updateLocationDbUseCaseProvider;
  }

  public WorkerSaveLocation get(Context appContext, WorkerParameters workerParams) {
    return new WorkerSaveLocation(appContext, workerParams, updateLocationDbUseCaseProvider.get());
  }

  public static WorkerSaveLocation_Factory create(Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider) {
    return new WorkerSaveLocation_Factory(updateLocationDbUseCaseProvider);
  }
}
