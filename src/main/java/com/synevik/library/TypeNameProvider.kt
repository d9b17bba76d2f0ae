package com.synevik.library

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

/**
 * Full class names for TypeNameCache, as Koin's platform tools give them.
 */
internal object TypeNameProvider {
    /**
     * A concurrent map on the JVM, so several threads may fill the cache.
     */
    fun newCache(): MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

    fun nameOf(kClass: KClass<*>): String = KoinPlatformTools.getClassName(kClass)
}
