package com.synevik.library

/**
 * A chat found by the chat search: the chat itself.
 */
typealias MessageSource = Chat
