package com.synevik.library

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment argument read by [read] each time the property is read. */
class ArgumentProperty<T>(private val read: (Fragment) -> T) : ReadOnlyProperty<Fragment, T> {
    /**
     * Nothing is cached; every read calls read again.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = read(thisRef)
}
