/*
 * Concrete subclass of Placeholder that adds nothing of its own.
 */
package com.synevik.library

class PlaceholderImpl : Placeholder()
