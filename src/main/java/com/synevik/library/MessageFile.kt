package com.synevik.library

/** A file attached to a message as the server sends it. */
typealias MessageFile = NFile
