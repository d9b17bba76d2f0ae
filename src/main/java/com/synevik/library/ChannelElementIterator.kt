package com.synevik.library

/**
 * Iterates over the elements a channel receives.
 */
typealias ChannelElementIterator<E> = AsyncIterator<E>
