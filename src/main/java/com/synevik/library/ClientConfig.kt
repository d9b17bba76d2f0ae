/*
 * Supplies a client-config attribute key, a payload check that rejects reserved names, and a
 * helper that builds a call's coroutine context tied to the caller's job.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

val clientConfigKey: AttributeKey<PluginConfigBuilder<*>> =
    AttributeKey<PluginConfigBuilder<*>>("client-config")

private val callContextKey = CoroutineName("call-context")

public fun validateParameters(payload: JsonPayload) {
    checkReservedNames(payload)
}

/**
 * Returns the subscription's context plus a job made from the given job and the call-context name.
 * When the calling coroutine has a Job, its cancellation is forwarded to the call job through
 * ParentCancelHandler. The resulting handle goes to CancelHandler2, which is registered to run
 * when the call job completes.
 */
@OptIn(InternalCoroutinesApi::class)
internal suspend fun withCallContext(subscription: Subscription, job: Job): CoroutineContext {
    val callJob = ContextHelper.a(job)
    val callContext = subscription.coroutineContext + callJob + callContextKey
    val currentJob = coroutineContext[Job]

    if (currentJob != null) {
        val handle = currentJob.invokeOnCompletion(onCancelling = true, handler = ParentCancelHandler(callJob))
        callJob.invokeOnCompletion(CancelHandler2(handle))
    }

    return callContext
}

/**
 * Collects every payload name found in ReservedKeys.q() and throws InvalidHeaderException2 listing
 * all of them at once. A payload with no names passes.
 */
private fun checkReservedNames(payload: JsonPayload) {
    val reservedValues = payload.e().names().toMutableList().filter {
        it in ReservedKeys.q()
    }.toMutableList()

    if (reservedValues.isNotEmpty()) {
        throw InvalidHeaderException2(reservedValues.toString())
    }
}
