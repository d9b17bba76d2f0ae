package com.synevik.library

/**
 * The number of unread messages of the customer (SocketRepository events "connected" and "unread").
 */
class UnreadCountData(
    val count: Int = 0,
)
