package com.synevik.library

/**
 * Appends the string representation of the specified [element] to this [Appendable] object.
 *
 * @param element object to append string representation of.
 * @param transform block applied to [element] prior to appending.
 */
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // The nullable check sends a null element to append(null as CharSequence?), not through
        // toString.
        element is CharSequence? -> append(element)
        // A Char is appended directly as a character rather than as a string.
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
