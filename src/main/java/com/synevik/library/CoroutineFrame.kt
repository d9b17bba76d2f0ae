/*
 * Wraps a caller's continuation as a scoped coroutine and hands its final state, through
 * recoverResult, back to it: afterCompletion resumes through the interceptor with cancellation
 * checks, afterResume resumes directly.
 */
package com.synevik.library

@PublishedApi
internal open class CoroutineFrame<T>(
        context : CoroutineContextProvider,
        @JvmField
        val continuation: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {

    final override protected val isScopedCoroutine: Boolean
        get() = true

    override protected fun afterCompletion(state: Any?) {
        continuation.intercepted().resumeCancellableWith(recoverResult(state, continuation))
    }

    override protected fun afterResume(state: Any?) {
        continuation.resumeWith(recoverResult(state, continuation))
    }

    val parentJob: Job?
        get() {
            val parent = parentHandle ?: return null
            return parent.parent
        }

    /**
     * Null unless the caller's continuation is itself a stack frame.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = (continuation as? CoroutineStackFrame)
}
