package com.synevik.library

import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Int::class.java is primitive int, so this returns false for every value.
 */
internal fun Any.isInstanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)

internal fun createTypeInfo(reifiedType: Type, kClass: KClass<*>, type: wy1?): bo4 = bo4(kClass, reifiedType, type)
