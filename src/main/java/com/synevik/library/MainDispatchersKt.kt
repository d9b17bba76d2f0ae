@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.synevik.library

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

fun MainCoroutineDispatcher.isMissing(): Boolean = immediate is MissingMainCoroutineDispatcher

/**
 * allowMissingDispatcher is true, so this always returns a stub that carries cause and hint.
 * Otherwise it would rethrow cause, or throw via throwMissingMain() when cause is null.
 */
internal fun createMissingDispatcher(cause: Throwable? = null, errorHint: String? = null): MissingMainCoroutineDispatcher {
    return if (allowMissingDispatcher) MissingMainCoroutineDispatcher(cause, errorHint) else cause?.let { throw it } ?: throwMissingMain()
}

fun throwMissingMain(): Nothing {
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'")
}

/**
 * When set, a stub dispatcher is returned instead of failing if no main dispatcher can be created.
 */
private val allowMissingDispatcher = true

/**
 * Creates the dispatcher from this factory, falling back to a missing-dispatcher stub
 * carrying the factory's error hint when creation fails.
 */
fun MainDispatcherFactory.tryDispatch(factories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
    // Catches any Throwable, so a failing factory yields the stub instead of propagating.
    return try {
        createDispatcher(factories)
    } catch (e: Throwable) {
        createMissingDispatcher(e, hintOnError())
    }
}
