/*
 * Holds an optional callback that gets the closed value of type T.
 */
package com.synevik.library

data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null,
)
