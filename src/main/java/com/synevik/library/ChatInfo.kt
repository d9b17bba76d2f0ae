package com.synevik.library

/**
 * The chat as the chat screens name it; Chat prints itself as "ChatInfo".
 */
typealias ChatInfo = Chat
