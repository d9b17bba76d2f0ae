package com.synevik.library

/**
 * The unread count of one chat changed (SocketRepository event "chatUnread").
 */
class UserJoinedData(
    val chatId: Int = -1,
    val unreadCount: Int = 0,
)
