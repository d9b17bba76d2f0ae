package com.synevik.library;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obrerex.tonadriver.workermanager.WorkerSaveLocation;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Dagger-style implementation of ChildWorkerFactory for WorkerSaveLocation: hands WorkManager's
 * arguments to WorkerSaveLocation_Factory.
 */
public final class WorkerSaveLocation_Factory_Impl implements ChildWorkerFactory {
  private final WorkerSaveLocation_Factory delegateFactory;

  WorkerSaveLocation_Factory_Impl(WorkerSaveLocation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WorkerSaveLocation create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<ChildWorkerFactory> create(WorkerSaveLocation_Factory delegateFactory) {
    return InstanceFactory.create(new WorkerSaveLocation_Factory_Impl(delegateFactory));
  }
}
