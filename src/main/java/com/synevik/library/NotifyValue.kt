package com.synevik.library

/**
 * The "notify" value of a chats list meta block; nothing of it is read by the SDK.
 */
class NotifyValue
