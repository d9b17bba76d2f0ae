/*
 * Reads the whole resource at the URL into memory; malformed URLs and I/O failures both return
 * null.
 */
package com.synevik.library

import java.io.IOException
import java.net.URL

class UrlBytesReader(private val source: String) {
    fun readBytes(): ByteArray? {
        return try {
            URL(source).openStream().use { it.readBytes() }
        } catch (e: IOException) {
            null
        }
    }
}
