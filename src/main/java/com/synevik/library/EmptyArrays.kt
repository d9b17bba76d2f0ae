package com.synevik.library

/**
 * Shared empty arrays of the SDK's options.
 */
object EmptyArrays {
    /** The mime types a file pick accepts by default: none given, so no restriction. */
    fun defaultMimeTypes(): Array<String> = emptyArray()
}
