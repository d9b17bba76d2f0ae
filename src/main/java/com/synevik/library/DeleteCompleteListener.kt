package com.synevik.library

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DeleteCompleteListener<TResult>(
    private val cont: CancellableContinuation<Unit>
) : OnCompleteListener<TResult> {
    /**
     * Resumes with Unit on success, with the task's exception on failure, and cancels when the task is cancelled; the isActive check makes the later call a no-op.
     */
    override fun onComplete(task: Task<TResult>) {
        try {
            val failure = task.exception
            if (failure != null) {
                if (cont.isActive) cont.resumeWithException(failure)
            } else if (task.isCanceled) {
                cont.cancel()
            } else if (cont.isActive) cont.resume(Unit)
        } catch (e: Exception) {
            if (cont.isActive) cont.resumeWithException(e)
        }
    }
}
