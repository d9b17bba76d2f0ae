/*
 * A type-safe inline wrapper around an Int view type, normally stored unboxed.
 */
package com.synevik.library

@JvmInline
internal value class ViewType(val viewType: Int)
