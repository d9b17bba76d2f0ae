package com.synevik.library

/**
 * Base of BaseLibraryLeaf; it brings no behaviour of its own.
 */
internal abstract class BaseLibrary
