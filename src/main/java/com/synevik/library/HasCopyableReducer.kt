package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

/**
 * Once acc is true it stays true, so an empty context folds to false.
 */
internal object HasCopyableReducer : (Boolean, CoroutineContext.Element) -> Boolean {
    override fun invoke(acc: Boolean, element: CoroutineContext.Element): Boolean =
        acc || element is CopyableThreadContextElement<*> // set acc to true if a copyable element was found
}
