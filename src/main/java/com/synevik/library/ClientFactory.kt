@file:JvmName("ClientFactory")

package com.synevik.library

/**
 * A null job is passed unchanged to DefaultSubscription.
 */
internal fun create(job: Job? = null): Subscription2 {
    return DefaultSubscription(job)
}
