package com.synevik.library

/** One response header, name and value, in the order the server sent it. */
class HeaderEntry(val name: String, val value: String)
