package com.synevik.library

/**
 * The result of a channel operation: an element, or why there was none.
 */
class ChannelOutcome<out T>(@JvmField val holder: Any?)
