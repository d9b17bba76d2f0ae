package com.synevik.library

/**
 * Base of the set copies (EntrySetBase): Kotlin's AbstractMutableSet.
 */
typealias MutableSetBase<E> = kotlin.collections.AbstractMutableSet<E>
