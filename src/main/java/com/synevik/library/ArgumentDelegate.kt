package com.synevik.library

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads a fragment argument by its key; the default stands in when the key is absent. The default is untyped so
 * that a null default (`ArgumentDelegate(key, null)`) leaves the type to the property, not Nothing.
 */
class ArgumentDelegate<T>(private val key: String, private val defaultValue: Any? = null) :
    ReadOnlyProperty<Fragment, T> {

    /**
     * Bundle.get is deprecated, hence the suppression. A key stored with a null value also falls
     * back to the default. The cast is unchecked, so a wrong type fails only where the value is
     * used as T.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments?.get(key) ?: defaultValue) as T
}

/** The fragment argument under [argumentKey]; for example `val id: Int by argument("ID")`. */
fun <T> argument(argumentKey: String): ArgumentDelegate<T> = ArgumentDelegate(argumentKey)
