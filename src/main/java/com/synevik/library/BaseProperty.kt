package com.synevik.library

/**
 * Base of the KProperty copy; a property of value type V.
 */
internal interface BaseProperty<out V>
