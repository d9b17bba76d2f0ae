package com.synevik.library

/**
 * Base of MapKeySetView: Kotlin's AbstractMutableSet, as MutableSetBase.
 */
typealias BaseMutableSet<E> = kotlin.collections.AbstractMutableSet<E>
