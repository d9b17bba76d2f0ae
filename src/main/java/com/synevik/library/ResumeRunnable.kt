/*
 * A Runnable that, when run, resumes the stored continuation with Unit through resumeUndispatched
 * on the given dispatcher.
 */
package com.synevik.library

private class ResumeRunnable(private val dispatcher: Dispatcher,
                                  private val continuation: ResumableContinuation<Unit>
) : Runnable {

    override fun run() {
        continuation.resumeUndispatched(dispatcher, Unit)
    }

}
