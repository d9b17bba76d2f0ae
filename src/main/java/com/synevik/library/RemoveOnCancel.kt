package com.synevik.library

/**
 * Cancel handler that removes the given node when invoked.
 */
internal class RemoveOnCancel(private val job: kotlinx.coroutines.internal.b) : yl() {

    /**
     * Both entry points ignore the cause and do the same thing.
     */
    override operator fun invoke(e: Throwable?) {
        a(e)
    }

    override fun a(e: Throwable?) {
        job.y()
    }

    override fun toString(): String {
        return "RemoveOnCancel[$job]"
    }

}
