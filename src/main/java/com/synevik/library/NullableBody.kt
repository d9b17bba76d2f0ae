package com.synevik.library

/** The body of an outgoing request, possibly empty. */
abstract class NullableBody {
    /** The media type of the body, if it has one. */
    open val contentType: Encoding? get() = null

    /** The body's length in bytes, if it is known. */
    open val contentLength: Long? get() = null

    /** A body held whole as bytes. */
    abstract class ByteArrayContent : NullableBody() {
        abstract fun getBytes(): ByteArray
    }

    /** A body whose whole length is known in advance. */
    abstract class Content : NullableBody() {
        abstract val length: Long
    }
}
