package com.synevik.library

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Thrown into a coroutine when [job] is cancelled.
 */
class JobCancelledException(message: String, cause: Throwable?, @Transient @JvmField val job: Job) :
    CancellationException(message) {
    init {
        if (cause != null) initCause(cause)
    }

    override fun toString(): String = "${super.toString()}; job=$job"
}
