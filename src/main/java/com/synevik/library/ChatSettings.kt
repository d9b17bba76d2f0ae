package com.synevik.library

/**
 * Chat settings pushed by the server; enabled tells whether chat is shown at all.
 */
class ChatSettings(
    val enabled: Boolean = true
)
