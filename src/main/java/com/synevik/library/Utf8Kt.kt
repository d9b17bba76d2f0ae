/*
 * Converts strings to and from byte arrays using Kotlin's default UTF-8 charset.
 */
package com.synevik.library

internal fun String.asUtf8ToByteArray(): ByteArray {
    return this.toByteArray()
}

internal fun ByteArray.toUtf8String(): String {
    return String(bytes = this)
}
