/*
 * Reads an Int stored under a fixed key in a fragment's arguments, using the default when it is
 * absent and rejecting other types.
 */
package com.synevik.library

import androidx.fragment.app.Fragment

class IntArgumentProperty(private val key: String, private val defaultValue: Any? = null) : (Fragment) -> Int {
    override fun invoke(thisRef: Fragment): Int {
        val value = thisRef.arguments?.get(key) ?: defaultValue
        if (value != null && value !is Int) {
            throw ClassCastException("Property $key has different class type")
        }
        // An argument or a default must exist, since casting null to Int throws.
        return value as Int
    }
}
