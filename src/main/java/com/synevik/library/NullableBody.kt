package com.synevik.library

/** The body of an outgoing request, possibly empty. */
abstract class NullableBody {
    /** A body whose whole length is known in advance. */
    abstract class Content : NullableBody() {
        abstract val length: Long
    }
}
