/*
 * Declares a private open subclass of NullSafeComparator that adds no members.
 */
package com.synevik.library

private open class DefaultBase : NullSafeComparator()
