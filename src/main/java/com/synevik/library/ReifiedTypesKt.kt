package com.synevik.library

import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Int::class.java is primitive int, so the object type is used for the check.
 */
internal fun Any.isInstanceOf(type: KClass<*>): Boolean = type.javaObjectType.isInstance(this)

internal fun createTypeInfo(reifiedType: Type, kClass: KClass<*>, type: KType?): TypeInfo = TypeInfo(kClass, reifiedType, type)
