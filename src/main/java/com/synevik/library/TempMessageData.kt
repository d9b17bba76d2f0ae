package com.synevik.library

/**
 * A message of the customer as MessagesSender sends it, shown in the chat until the server's copy replaces it
 * (its cid is the shown message's pendingId).
 */
typealias TempMessageData = BotRequest
