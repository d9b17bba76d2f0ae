/*
 * Adapts a lambda to a ParentJobHolder by forwarding each handled throwable, which may be null.
 */
package com.synevik.library

internal class ThrowableCallback(private val handler: (Throwable?) -> Unit) : ParentJobHolder() {

    override fun handle(throwable: Throwable?) {
        handler(throwable)
    }

}
