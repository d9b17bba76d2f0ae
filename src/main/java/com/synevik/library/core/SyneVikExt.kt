/*
 * Recognizes SDK push messages by their data keys and offers a top-level shortcut for opening the
 * chat screen.
 */
@file:JvmName("SyneVikExt")

package com.synevik.library.core

import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.core.options.HCOptions

const val HELP_CRUNCH_LOG = "HCLog"

const val HELP_CRUNCH_D = "HCDLog"

/**
 * Each listed key must map to a non-null value, so one missing key rejects the message.
 */
fun RemoteMessage.isSyneVikMessage(): Boolean {
    return (data["type"] ?: false) != false
            && (data["app"] ?: false) != false
            && (data["type"] ?: false) != false
            && (data["sender"] ?: false) != false
            && (data["organization"] ?: false) != false
}

fun showChatScreen(options: HCOptions? = null) =
    SyneVik.showChatScreen(options)
