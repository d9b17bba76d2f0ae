package com.synevik.library

/**
 * Who is typing in the chat (socket event "typing"), as the chat's header shows them.
 */
internal class TypingUserMapper {
    /**
     * chatId and text are dropped. Defaults such as id -1 and a null name pass through unchanged.
     */
    fun map(typingItem: TypingItem): HcUserModel =
        HcUserModel(id = typingItem.id, name = typingItem.name, avatar = typingItem.avatar)
}
