package com.synevik.library

/**
 * A chat as a list sorted by name sees it.
 */
class ChatItem(val name: String?)
