package com.synevik.library

/**
 * The number of unread messages of the customer (SocketRepository events "connected" and "unread", as the chat list
 * reads them).
 */
class UnreadCounterEvent(
    val count: Int = 0,
)
