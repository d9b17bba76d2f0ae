package com.synevik.library

/**
 * What the chat's header shows about the other side: online, offline or typing, and who.
 */
class UserStatus(val state: OnlineState, val user: HcUserModel? = null)

enum class OnlineState { ONLINE, OFFLINE, SOMEONE_TYPING }
