/*
 * Casts a context element to DispatcherBase, giving null for any other interceptor.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext

internal class DispatcherKeyFilter(): Function1<CoroutineContext.Element, DispatcherBase?>  {
    override fun invoke(element: CoroutineContext.Element): DispatcherBase? {
        return element as? DispatcherBase
    }
}
