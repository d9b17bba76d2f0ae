package com.synevik.library

/**
 * The type of the body a SerializationContext carries.
 */
interface TypeDescription
