/*
 * Gives a coroutine scope launchers whose blocks run only while the subclass's lifecycle is at
 * least resumed or started, and pause below that state. Subclasses supply both the coroutine
 * context and the lifecycle.
 */
package com.synevik.library

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenResumed
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LifecycleFlow : CoroutineScope {

    abstract val lifecycle: Lifecycle

    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job =
        launch { lifecycle.whenResumed(block) }

    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
        launch { lifecycle.whenStarted(block) }
}
