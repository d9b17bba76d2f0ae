/*
 * Installs itself as the context's continuation interceptor and wraps each continuation in a
 * DispatchedContinuation, leaving the actual scheduling to subclasses through dispatchTask.
 */
package com.synevik.library

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class DispatcherBase() : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
   open fun needsDispatch(context: CoroutineContext): Boolean{
       return true
   }

    abstract fun dispatchTask(context: CoroutineContext, block: Runnable)

    open fun dispatchUnchecked(context: CoroutineContext, block: Runnable){
        dispatchTask(context,block)
    }

    /**
     * Checks the limit first, then wraps this dispatcher in a ParallelismLimitedDispatcher that
     * delegates to it.
     */
    open fun withParallelism(parallelism:Int):DispatcherBase{
        validateParallelism(parallelism)
        return ParallelismLimitedDispatcher(this,parallelism)
    }

    /**
     * Only continuations made by interceptContinuation may arrive here; any other type throws
     * ClassCastException.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        return DispatchedContinuation(this, continuation)
    }

    override fun toString():String {
        return getSimpleNameOf() + "@" + identityHashOf()
    }

    /**
     * With DispatcherKeyFilter, this polymorphic key lets context[DispatcherBase] return the
     * interceptor only when it is a DispatcherBase.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key: AbstractCoroutineContextKey<ContinuationInterceptor,DispatcherBase>(ContinuationInterceptor, DispatcherKeyFilter())
}
