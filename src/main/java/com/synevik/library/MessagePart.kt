package com.synevik.library

/** A piece of a message's rich content as the server sends it. */
typealias MessagePart = NContentItem
