package com.synevik.library

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one worker class with its dependencies; DelegatingWorkerFactory picks it by class.
 */
interface ChildWorkerFactory {
    /**
     * WorkerParameters carries the work's id and input data.
     */
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
