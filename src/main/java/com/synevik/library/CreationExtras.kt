package com.synevik.library

/**
 * A bundle of extra information whose elements are looked up by key.
 */
internal abstract class CreationExtras {

    /**
     * Key for the element of [CreationExtras]
     *
     * @param T type of an element associated with the key
     */
    interface ContextKey<T>

    /**
     * Return an element associated with the given [key], `null` if there is no such element.
     *
     * @param key the key of the element to return
     */
    abstract fun <T> get(key: ContextKey<T>): T?

    /**
     * Empty [CreationExtras]
     */
    object Empty : CreationExtras() {
        /**
         * Returns null for every key, whatever its elements map holds.
         */
        override fun <T> get(key: ContextKey<T>): T? = null
    }

    /**
     * Each instance has its own map; Empty's map is one shared instance.
     */
    val elements = mutableMapOf<ContextKey<*>, Any?>()

}
