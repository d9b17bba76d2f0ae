package com.synevik.library

import kotlin.reflect.KClass

/**
 * Holds the parameters passed to a definition call.
 */
open class DefinitionParameters(_values: MutableList<Any> = arrayListOf()) {

    /**
     * The list passed in is kept as is, so values added here also appear in it.
     */
    private val values: MutableList<Any> = _values

    /**
     * Add new parameter in parameters holder list
     */
    fun add(value: Any): DefinitionParameters {
        values.add(value)
        return this
    }

    /**
     * First value that is an instance of clazz, in insertion order, or null. The cast to T is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> findByClass(clazz: KClass<*>): T? =
        values.firstOrNull { clazz.isInstance(it) } as T?

    override fun toString(): String = "DefinitionParameters${values.toList()}"

    companion object

}
