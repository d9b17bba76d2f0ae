/*
 * Bridges an OkHttp asynchronous call to a cancellable continuation: a response resumes it, a
 * failure resumes it with the IOException, and calling it as a cancellation handler cancels the
 * HTTP call.
 */
package com.synevik.library

import java.io.IOException
import kotlin.Unit
import okhttp3.Call as HttpCall
import okhttp3.Callback as HttpCallback
import okhttp3.Response as HttpResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CallResumeCallback(private val call: HttpCall, private val continuation: CancellableContinuation3<HttpResponse>) : HttpCallback, Function1<Throwable?, Unit> {
    override fun onFailure(call: HttpCall, e: IOException) {
        // A canceled call also reports failure here; the continuation is then not resumed.
        if (call.isCanceled()) return

        continuation.resumeWithException(e)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        continuation.resume(response)
    }

    override fun invoke(cause: Throwable?) {
        cancelCall(cause)
    }

    fun cancelCall(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ex: Throwable) {
            //Ignore cancel exception
        }
    }
}
