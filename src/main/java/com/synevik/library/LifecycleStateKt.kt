package com.synevik.library

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Runs a given [block] in a [CoroutineScope] when this [Lifecycle] is at least in the
 * [Lifecycle.State.RESUMED] state.
 */
suspend fun <T> Lifecycle.whenResumed(block: suspend CoroutineScope.() -> T): T =
    whenStateAtLeast(Lifecycle.State.RESUMED, block)

/**
 * Runs a given [block] in a [CoroutineScope] when this [Lifecycle] is at least in the
 * [Lifecycle.State.STARTED] state.
 */
suspend fun <T> Lifecycle.whenStarted(block: suspend CoroutineScope.() -> T): T =
    whenStateAtLeast(Lifecycle.State.STARTED, block)

/**
 * Runs a given [block] in a [CoroutineScope] when this [Lifecycle] is at least in a given
 * [minState].
 */
suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T = withContext(Dispatchers.Main.immediate) {
    // Without a parent job there is nothing to hand the controller, so this fails at once instead
    // of running the block.
    val job = coroutineContext[Job] ?:
        error("when[State] methods should have a parent job")

    val dispatcher = PausingDispatcher()
    val controller = LifecycleController(this@whenStateAtLeast, minState, dispatcher.dispatchQueue, job)
    try {
        withContext(dispatcher, block)
    } finally {
        // Runs on success, failure or cancellation alike, so the controller is always finished.
        controller.finish()
    }
}
