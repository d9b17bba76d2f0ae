/*
 * Appends values lazily: null gives the value itself, one value becomes a two-item list, and a
 * list grows in place.
 */
package com.synevik.library

internal fun wrap(value: Any? = null): Any? {
    return value
}

internal fun append(bound: Any?, value: Any?): Any? {
    if (bound == null) return wrap(value)

    if (bound is ArrayList<*>)
        return wrap(bound.apply { (this as ArrayList<Any?>).add(value) })
    val set = ArrayList<Any?>(4)
    set.add(bound)
    set.add(value)
    return wrap(set)
}
