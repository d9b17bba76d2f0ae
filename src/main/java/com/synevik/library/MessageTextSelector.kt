/*
 * Maps a notification message to its text, yielding the literal "null" when the message is absent.
 */
package com.synevik.library

internal object MessageTextSelector : (NotificationReceiver.NotificationMessage) -> CharSequence {
    override fun invoke(message: NotificationReceiver.NotificationMessage): CharSequence {
        return message.message?.text ?: "null"
    }

}
