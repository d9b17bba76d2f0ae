package com.synevik.library

/**
 * Immutable pair of a new-user flag and a token string.
 */
internal data class SendSms(val isNewUser: Boolean, val token: String)
