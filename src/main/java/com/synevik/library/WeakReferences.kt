/*
 * Removes from a collection every weak reference whose referent equals the item; a null item
 * removes cleared references.
 */
@file:JvmName("WeakReferences")

package com.synevik.library

import java.lang.ref.WeakReference

internal fun <T> removeReference(list: MutableCollection<WeakReference<T>>, item: T) {
    val iterator = list.iterator()

    while (iterator.hasNext()) {
        val next = iterator.next()
        if (next.get() == item) {
            iterator.remove()
        }
    }
}
