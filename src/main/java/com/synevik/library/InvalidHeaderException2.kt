package com.synevik.library

/** Thrown when a reserved header is explicitly set by the caller. */
class InvalidHeaderException2(
    header: String
) : IllegalArgumentException("Header(s) $header are controlled by the engine and cannot be set explicitly")
