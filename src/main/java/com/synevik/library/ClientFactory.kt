/*
 * Creates a DefaultSubscription, optionally tied to a coroutine Job, returned as Subscription2.
 */
@file:JvmName("ClientFactory")

package com.synevik.library

import kotlinx.coroutines.Job

internal fun create(job: Job? = null): Subscription2 {
    return DefaultSubscription(job)
}
