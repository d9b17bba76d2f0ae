/*
 * Resumes a continuation from the held job's final state: a failure with its cause if it completed
 * exceptionally, otherwise the unboxed state cast to T.
 */
package com.synevik.library

internal class ContinuationResumeHandler<T>(
    private val continuation: CancellableContinuation4<in T>
) : ParentJobHolder() {
    override fun resumeWithOutcome(cause: Throwable?) {
        val result = when (val state = job.state) {
            is CompletedExceptionally -> Result.failure(state.cause)
            else -> Result.success(unboxState(state) as T)
        }
        continuation.resumeWith(result)
    }
}
