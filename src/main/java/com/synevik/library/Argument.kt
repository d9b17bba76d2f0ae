package com.synevik.library

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment argument read by [read]; once the fragment sets the property, that value is read
 * instead (e.g. a tab to open that is cleared after its first use).
 */
class Argument<T>(private val read: (Fragment) -> T) : ReadWriteProperty<Fragment, T> {
    /**
     * Kept apart from value so that setting null still overrides the argument. A set value lives
     * only in this delegate; the fragment's arguments stay unchanged.
     */
    private var assigned = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = if (assigned) value as T else read(thisRef)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
        assigned = true
    }
}
