/*
 * Folds a coroutine context into a new one, replacing each copyable thread-context element with
 * its copyForChild() result and adding every other element unchanged.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

internal object CopyElementsReducer : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
        when {
            element is CopyableThreadContextElement<*> -> acc + element.copyForChild()
            else -> acc + element
        }
}
