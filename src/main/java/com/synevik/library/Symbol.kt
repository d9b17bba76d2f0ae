package com.synevik.library

/**
 * A unique marker value, printed as its name in angle brackets.
 */
class Symbol(@JvmField val symbol: String) {
    /**
     * equals is not overridden, so two Symbols are equal only when they are the same instance,
     * even with the same name.
     */
    override fun toString(): String = "<$symbol>"
}
