/*
 * Socket timeout exception that also carries a cause, exposed by overriding the cause property.
 */
package com.synevik.library

import java.net.SocketTimeoutException

class TimeoutWithCauseException(
    message: String,
    override val cause: Throwable?,
) : SocketTimeoutException(message)
