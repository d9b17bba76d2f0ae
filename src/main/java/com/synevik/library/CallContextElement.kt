/*
 * Wraps a coroutine context as an element that can be looked up through the companion Key.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext

internal class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {

  override val key: CoroutineContext.Key<*>
    get() = Key

  companion object Key : CoroutineContext.Key<CallContextElement>

}
