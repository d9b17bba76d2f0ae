@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.synevik.library

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException

/**
 * Task that resumes its delegate continuation with the state it takes.
 */
internal abstract class CancellableContinuation<T>(@JvmField var resumeMode: Int) : ScheduledTask() {
  /**
   * Delegate of the corresponding continuation.
   */
  abstract fun delegate(): Continuation<T>

  /**
   * Unwraps the result to be delivered to the corresponding [Continuation].
   */
  open fun <T> getSuccessfulResult(state: Any?): T =
    state as T

  /**
   * Unwraps the exception cause to be delivered to the corresponding [Continuation].
   */
  open fun getExceptionalResult(state: Any?): Throwable? =
    (state as? CompletedExceptionally)?.cause

  /**
   * Takes the state to be delivered to the corresponding [Continuation].
   */
  internal abstract fun takeState(): Any?

  /**
   * Called with the taken state when the job was cancelled before the continuation was resumed.
   */
  internal open fun cancelResult(state: Any?, cause: Throwable) {}

  /**
   * Handles a fatal error in the machinery of coroutines by passing it to the exception handler
   * of the delegate's context.
   */
  internal fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
    if (exception === null && finallyException === null) return
    // When both are present, the finally error is attached as suppressed so neither is lost.
    if (exception !== null && finallyException !== null) {
      exception.addSuppressed(finallyException)
    }
    val cause = exception ?: finallyException
    val reason = "Fatal exception in coroutines machinery for $this. " +
      "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
    // The non-null assertion holds because the early return rules out both being null.
    handleCoroutineException(delegate().context, FatalCoroutineError(reason, cause!!))
  }

  override fun run() {
    val taskContext = this.taskContext
    try {
      val delegate = delegate() as DispatchedContinuation<T>
      val continuation = delegate.continuation
      val context = continuation.context
      // This thread context is restored in the finally below, even when resuming throws.
      val oldValue = ThreadContextSupport.updateThreadContext(context, delegate.threadState)
      val undispatchedCompletion =
        if (oldValue !== ThreadContextSupport.NO_THREAD_ELEMENTS) {
          continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
          null
        }
      try {
        val state = takeState() // NOTE: Must take state in any case, even if cancelled

        val exception = getExceptionalResult(state)
        /*
         * Check whether continuation was originally resumed with an exception.
         * If so, it dominates cancellation, otherwise the original exception
         * will be silently lost.
         */
        val job: Job? =
          if (exception == null && isCancellableMode(resumeMode)) context[Job] else null
        // If the job is cancelled and there is no exception, cancelResult sees the taken state
        // first, and then the continuation resumes with the cancellation cause instead of the
        // result.
        if (job !== null && !job.isActive) {
          val cause = job.getCancellationException()
          cancelResult(state, cause)
          continuation.resumeWithException(cause)
        } else {
          if (exception != null) {
            continuation.resumeWithException(exception)
          } else {
            continuation.resume(getSuccessfulResult(state))
          }
        }
      } finally {
        // The thread context is restored unless an undispatched completion still holds it.
        if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
          ThreadContextSupport.restoreThreadContext(context, oldValue)
        }
      }
    } catch (e: Throwable) {
      // An error in the coroutine machinery itself
      val handlerException: Throwable? = runCatching { taskContext.execute() }.exceptionOrNull()
      handleFatalException(e, handlerException)
      // Returning here keeps taskContext from being executed a second time below.
      return
    }
    // On the normal path, only a failure of taskContext itself is reported as fatal.
    val handlerException: Throwable? = runCatching { taskContext.execute() }.exceptionOrNull()
    handleFatalException(null, handlerException)
  }
}
