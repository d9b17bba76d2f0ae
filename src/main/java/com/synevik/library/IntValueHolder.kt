package com.synevik.library

/**
 * Exposes a single mutable int; the interface sets no range.
 */
internal interface IntValueHolder {
    var value: Int
}
