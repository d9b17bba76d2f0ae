/*
 * Checks how context elements combine with plus: an element whose key is already present replaces
 * the old one, and EmptyContext adds nothing. The checks then read the result back through fold,
 * get and minusKey. Interceptor passes continuations through unchanged. Collect appends each
 * element it visits, so fold shows the order of the elements.
 */
package com.synevik.library

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutineContextProviderTest {

    private object Interceptor : ContinuationInterceptorElement {
        override val key: CoroutineContextProvider.Key<*> get() = ContinuationInterceptorElement.Key
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = continuation
        override fun releaseInterceptedContinuation(continuation: Continuation<*>) {}
    }

    private object Collect : Function2Like<List<Any>, CoroutineContextProvider.Element, List<Any>> {
        override fun invoke(p1: List<Any>, p2: CoroutineContextProvider.Element): List<Any> = p1 + p2
    }

    @Test
    fun plusReplacesAnElementOfTheSameKeyAndKeepsTheInterceptorLast() {
        // Both names share the CoroutineName key, so "second" replaces "first" and two elements
        // remain.
        val context = Interceptor + CoroutineName("first") + EmptyContext + CoroutineName("second")

        // The interceptor was added first but is folded last.
        assertEquals(listOf(CoroutineName("second"), Interceptor), context.fold(emptyList(), Collect))
        assertSame(Interceptor, context[ContinuationInterceptorElement.Key])
        // Removing the interceptor leaves one element, which equals the bare CoroutineName.
        assertEquals(CoroutineName("second"), context.minusKey(ContinuationInterceptorElement.Key))
        // Removing both keys gives back the EmptyContext instance itself.
        assertSame(EmptyContext, context.minusKey(ContinuationInterceptorElement).minusKey(CoroutineName))
    }
}
