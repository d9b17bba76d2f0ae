/*
 * Wraps a whole byte array as a WriteChannel; Java calls it ByteContent.fromBytes.
 */
@file:JvmName("ByteContent")

package com.synevik.library

fun fromBytes(content: ByteArray): WriteChannel {
    return wrapBytes(content, 0, content.size)
}
