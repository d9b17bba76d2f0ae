/*
 * Reads a String array stored under a fixed key in a fragment's arguments, using the default when
 * absent and rejecting other types.
 */
package com.synevik.library

import androidx.fragment.app.Fragment

class StringArrayArgumentProperty(private val key: String, private val defaultValue: Any? = null) : (Fragment) -> Array<String> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(thisRef: Fragment): Array<String> {
        val value = thisRef.arguments?.get(key) ?: defaultValue
        // isArrayOf checks the runtime element type, so an Array<Any> holding only strings is
        // still rejected.
        if (value != null && (value !is Array<*> || !value.isArrayOf<String>())) {
            throw ClassCastException("Property $key has different class type")
        }
        return value as Array<String>
    }
}
