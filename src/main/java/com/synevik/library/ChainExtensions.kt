/*
 * Adds a class to the factory's definition, registers the factory under that class's instance key,
 * and returns the pair for chaining.
 */
package com.synevik.library

import kotlin.reflect.KClass

fun Pair<FactoryRegistry, out Factory<*>>.registerClass(clazz: KClass<*>): Pair<FactoryRegistry, out Factory<*>> {
    second.definition.classes += clazz
    val key = clazz.createInstanceKey(second.definition.qualifier, second.definition.scope)
    first.registerFactory(key, second, true)

    return this
}
