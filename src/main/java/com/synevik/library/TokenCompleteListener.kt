/*
 * Resumes a token request with the task's string result, or with null when the task was not
 * successful or gave no result. If reading the result throws, the caller is resumed with that
 * exception instead.
 */
package com.synevik.library

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TokenCompleteListener<TResult>(
    private val cont: CancellableContinuation<String?>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        try {
            val result = task.result as String?
            if (cont.isActive) {
                cont.resume(
                    if (task.isSuccessful && result != null) result else null
                )
            }
        } catch (e: Exception) {
            if (cont.isActive) cont.resumeWithException(e)
        }
    }
}
