package com.synevik.library

/**
 * Someone typing in a chat (SocketRepository event "typing"), as SocketRepository.sendTyping sends it.
 */
class TypingItem(
    val chatId: Int = -1,
    val id: Int = -1,
    val name: String? = null,
    val avatar: String? = null,
    val text: String? = null,
)
