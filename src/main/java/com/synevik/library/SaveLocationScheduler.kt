/*
 * At construction, enqueues a repeating background job under a fixed unique name, so creating this
 * class again does not add a second job.
 */
package com.synevik.library

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.obrerex.tonadriver.workermanager.WorkerSaveLocation
import java.util.concurrent.TimeUnit

class SaveLocationScheduler(context: Context) {
    init {
        // The job repeats every 900000 ms, which is 15 minutes, and failed runs retry with linear
        // backoff starting at 10 seconds. KEEP leaves any already enqueued job with this name as
        // it is and drops the new request.
        WorkManager
            .getInstance(context)
            .enqueueUniquePeriodicWork(
                "save_user_location_work",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest
                    .Builder(
                        WorkerSaveLocation::class.java,
                        900000L,
                        TimeUnit.MILLISECONDS,
                    )
                    .addTag("SAVE_USER_LOCATION")
                    .setBackoffCriteria(BackoffPolicy.LINEAR, TimeUnit.SECONDS.toMillis(10), TimeUnit.MILLISECONDS)
                    .build(),
            )
    }
}
