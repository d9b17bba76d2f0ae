package com.synevik.library

import kotlin.reflect.KClass

/**
 * Builds a key of the form "className:qualifier:scopeQualifier"; a missing qualifier becomes an empty string.
 */
fun createInstanceKey(clazz: KClass<*>, qualifier: KoinQualifier?, scopeQualifier: KoinQualifier) = clazz.getTypeName().plus(":${qualifier?.value ?: ""}:${scopeQualifier}")
