/*
 * Decides how a DispatchedTask resumes its delegate continuation. It can hand the task to the
 * delegate's dispatcher, run it on the current thread's event loop, or resume the delegate
 * directly. The task's state is turned into a success or failure Result by resumeDirect on every
 * path that runs the continuation. resumeOnEventLoop brackets its work with use-count calls on the
 * event loop, so the loop stays marked as busy while queued unconfined tasks are drained.
 */
package com.synevik.library

import kotlin.coroutines.Continuation

internal fun isCancellableMode(resumeMode: Int) = resumeMode == MODE_CANCELLABLE || resumeMode == MODE_CANCELLABLE_REUSABLE

internal fun isReusableMode(resumeMode: Int) = resumeMode == MODE_CANCELLABLE_REUSABLE

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = delegate()
    val undispatched = mode == MODE_UNDISPATCHED
    // The dispatcher path is taken only when undispatched mode was not requested, the delegate is
    // a DispatchedContinuation, and the requested mode agrees with the task's own resumeMode on
    // being cancellable; any mismatch falls through to resumeDirect.
    if (!undispatched && delegate is DispatchedContinuation<*> && isCancellableMode(mode) == isCancellableMode(resumeMode)) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // If the dispatcher wants a dispatch, this task itself is submitted as the Runnable;
        // otherwise it runs on the current thread's event loop.
        if (dispatcher.needsDispatch(context))
            dispatcher.dispatchTask(context, this)
        else
            resumeOnEventLoop()
    } else {
        // delegate is not a dispatched continuation
        // or undispatched mode was requested
        resumeDirect(delegate, undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resumeDirect(delegate: Continuation<T>, undispatched: Boolean) {
    // The state is taken once, and then either its exception becomes a failure or its value
    // becomes a success.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure<T>(exception) else Result.success(getSuccessfulResult(state))
    // Undispatched resumption goes through the DispatchedContinuation so that no further dispatch
    // happens.
    if (undispatched) {
        (delegate as DispatchedContinuation<T>).resumeUndispatchedWith(result)
    } else {
        delegate.resumeWith(result)
    }
}

private fun <T> DispatchedTask<T>.resumeOnEventLoop() {
    val eventLoop = CallContextHolder.getOrCreate()
    // When the loop is already draining unconfined tasks, this task is queued behind them rather
    // than run nested inside the current one.
    if (eventLoop.isUnconfinedLoopActive) { // When unconfined loop is active -- dispatch continuation for execution
        eventLoop.dispatchUnconfined(this)
    } else {
        // The use count is raised for the whole run, and it is lowered in the finally block, so a
        // throwing task cannot leave the loop counted as in use.
        eventLoop.incrementUseCount(unconfined = true)
        try {
            resumeDirect(delegate(), undispatched = true) // First run undispatched
            // The task runs first, then queued tasks are processed until processUnconfinedEvent
            // reports that none are left.
            while (eventLoop.processUnconfinedEvent()) {
                // Then process all queued up unconfined tasks
            }
        } catch (e: Throwable) {
            // Any throwable from the task or the drained queue goes to handleFatalException with
            // no second argument.
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}
