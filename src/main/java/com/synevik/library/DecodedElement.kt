package com.synevik.library

/**
 * The format a StructuredDecoder reads.
 */
internal interface DecodedElement
