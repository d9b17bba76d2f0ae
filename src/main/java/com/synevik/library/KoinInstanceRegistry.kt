/*
 * Holds a Koin context and a string-keyed properties map from KoinPlatformTools.safeHashMap.
 */
package com.synevik.library

import org.koin.mp.KoinPlatformTools

internal class KoinInstanceRegistry(private val _koin: KoinContext) {

    private val properties: MutableMap<String, Any> = KoinPlatformTools.safeHashMap()
}
