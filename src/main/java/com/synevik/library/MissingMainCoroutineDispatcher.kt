package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Stands in for a Main dispatcher that could not be loaded: any use of it fails with the reason.
 */
class MissingMainCoroutineDispatcher(private val cause: Throwable?, private val errorHint: String? = null) :
    MainCoroutineDispatcher() {
    /**
     * Main.immediate is this same dispatcher, so it fails in the same way.
     */
    override val immediate: MainCoroutineDispatcher get() = this

    /**
     * Even asking whether dispatch is needed throws, so any use of the dispatcher fails at once.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = missing()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        missing()
    }

    private fun missing(): Nothing {
        if (cause == null) throwMissingMain()
        // With a hint, the message gets ". hint" appended after the fixed text.
        throw IllegalStateException("Module with the Main dispatcher had failed to initialize" + (errorHint?.let { ". $it" } ?: ""), cause)
    }

    /**
     * Gives, for example, "Dispatchers.Main[missing]" without a cause and
     * "Dispatchers.Main[missing, cause=...]" with one.
     */
    override fun toString(): String = "Dispatchers.Main[missing${cause?.let { ", cause=$it" } ?: ""}]"
}
