package com.synevik.library

/**
 * A point in time parsed by TimeDataDeserializer, in milliseconds.
 */
data class Snooze(var time: Long = 0)
