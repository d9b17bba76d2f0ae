package com.synevik.library

/**
 * A date answer, shown as it was sent.
 */
class TextSourceAlt(role: String) : RoleTextSource(role)
