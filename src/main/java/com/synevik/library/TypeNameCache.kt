/*
 * Returns a class's type name from a shared cache, computing and storing it on a miss.
 */
package com.synevik.library

import kotlin.reflect.KClass

private val typeNameCache = TypeNameProvider.newCache()

internal fun KClass<*>.getTypeName(): String = typeNameCache[this] ?: computeTypeName()

internal fun KClass<*>.computeTypeName() = TypeNameProvider.nameOf(this).also { typeNameCache[this] = it }
