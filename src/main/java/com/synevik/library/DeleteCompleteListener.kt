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
     * Resumes with Unit even on failure; the isActive check makes the later call a no-op.
     */
    override fun onComplete(task: Task<TResult>) {
        try {
            if (cont.isActive) cont.resume(Unit)
        } catch (e: Exception) {
            if (cont.isActive) cont.resumeWithException(e)
        }
    }
}
