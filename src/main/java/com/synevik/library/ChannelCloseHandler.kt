/*
 * Closes a send channel when invoked, ignoring any completion cause it receives.
 */
package com.synevik.library

import kotlin.Unit
import kotlinx.coroutines.channels.SendChannel

internal class ChannelCloseHandler(
    private val channel: SendChannel<*>,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        channel.close()
    }
}
