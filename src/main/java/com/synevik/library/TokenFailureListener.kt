/*
 * Passes a failed token request to the waiting coroutine; the isActive check skips it if the
 * completion listener already resumed.
 */
package com.synevik.library

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class TokenFailureListener(
    private val cont: CancellableContinuation<String?>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (cont.isActive) cont.resumeWithException(e)
    }
}
