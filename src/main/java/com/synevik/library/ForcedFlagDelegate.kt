/*
 * Reads a Boolean fragment argument by key and uses the default when it is absent; any other type
 * is rejected.
 */
package com.synevik.library

import androidx.fragment.app.Fragment

internal class ForcedFlagDelegate(private val key: String, private val default: Any?) :
    (Fragment) -> Boolean {

    override fun invoke(thisRef: Fragment): Boolean {
        val value = thisRef.arguments?.get(key) ?: default
        if (value != null && value !is Boolean) throw ClassCastException("Property $key has different class type")
        // When both the argument and the default are null, this cast throws.
        return value as Boolean
    }
}
