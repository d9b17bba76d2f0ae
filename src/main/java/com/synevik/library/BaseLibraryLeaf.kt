/*
 * Declares an internal concrete subclass of BaseLibrary that adds nothing.
 */
package com.synevik.library

internal class BaseLibraryLeaf : BaseLibrary()
