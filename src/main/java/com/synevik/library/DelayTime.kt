package com.synevik.library

/** A delay or repair time a driver can pick when reporting a problem. */
data class DelayTime(
    val id: Int,
    val name: String,
)
