package com.synevik.library

/**
 * A descriptor that keeps the set of its element names.
 */
interface NamedDescriptor {
    fun getElementNames(): Set<String>
}
