/*
 * Builds a ListenableWorker from the app context and worker parameters, or returns null.
 */
package com.synevik.library

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface WorkerFactory {
    fun createWorker(
        appContext: Context,
        workerParameters: WorkerParameters
    ): ListenableWorker?
}
