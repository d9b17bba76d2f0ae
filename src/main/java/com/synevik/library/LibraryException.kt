/*
 * An Exception subclass built from a message alone, with no cause attached.
 */
package com.synevik.library

class LibraryException(msg: String) : Exception(msg)
