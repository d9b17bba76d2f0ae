package com.synevik.library

/**
 * Stands for "no value yet", so that a null value can be told apart from none.
 */
internal object NullSurrogate {
    @JvmField
    val NULL = Symbol("NULL")
}
