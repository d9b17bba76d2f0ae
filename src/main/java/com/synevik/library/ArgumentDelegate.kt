package com.synevik.library

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads a fragment argument by its key; the default stands in when the key is absent.
 */
class ArgumentDelegate<T>(private val key: String, private val defaultValue: T? = null) :
    ReadOnlyProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments?.get(key) ?: defaultValue) as T
}

/** The fragment argument under [argumentKey]; for example `val id: Int by argument("ID")`. */
fun <T> argument(argumentKey: String): ArgumentDelegate<T> = ArgumentDelegate(argumentKey)
