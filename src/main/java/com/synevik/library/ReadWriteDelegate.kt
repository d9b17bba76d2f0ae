/*
 * Adds a setter to a read-only property delegate, so one object handles both get and set.
 */
package com.synevik.library

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal interface ReadWriteDelegate<T, V> : ReadOnlyProperty<T, V> {

	override fun getValue(thisRef: T, property: KProperty<*>): V
	fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
