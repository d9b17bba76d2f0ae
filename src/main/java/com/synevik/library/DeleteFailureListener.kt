/*
 * Passes a failed token deletion to the waiting coroutine; the isActive check skips it if the
 * coroutine already resumed.
 */
package com.synevik.library

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class DeleteFailureListener(
    private val cont: CancellableContinuation<Unit>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (cont.isActive) cont.resumeWithException(e)
    }
}
