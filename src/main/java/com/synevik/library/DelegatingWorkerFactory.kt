/*
 * Creates WorkManager workers from a map of child factory providers keyed by worker class. The
 * requested class name is resolved to a Class. The first map entry whose key is that class or a
 * subtype of it is picked. Its Provider supplies a ChildWorkerFactory, which builds the worker
 * from the context and parameters.
 */
package com.synevik.library

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class DelegatingWorkerFactory(
    private val workerFactories: Map<
        Class<out ListenableWorker>,
        @JvmSuppressWildcards Provider<ChildWorkerFactory>
        >
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val foundEntry = try {
            workerFactories.entries.find {
                Class.forName(workerClassName).isAssignableFrom(it.key)
            }
        } catch (e: ClassNotFoundException) {
            // An unknown class name, or a name that no entry matches, yields null instead of an
            // exception.
            return null
        } ?: return null

        return foundEntry.value.get()
            .create(appContext, workerParameters)
    }
}
