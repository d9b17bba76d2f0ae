package com.synevik.library

/**
 * A state known by its number (EmptyState2 is number 1).
 */
open class NumberedState(val number: Int)
