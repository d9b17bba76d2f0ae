/*
 * Declares a covariant property type that adds nothing to BaseProperty.
 */
package com.synevik.library

internal interface KProperty<out V> : BaseProperty<V>
