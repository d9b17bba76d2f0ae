package com.synevik.library

/**
 * A message changed in a chat (SocketRepository event "edit"), as the socket hands it on: the edited message.
 */
typealias MessageChanges = MessageSocketEdit
