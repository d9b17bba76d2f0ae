/*
 * Declares an open class with no members, so it can be subclassed.
 */
package com.synevik.library

internal open class EmptyMarker
