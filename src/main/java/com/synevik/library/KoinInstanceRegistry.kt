package com.synevik.library

internal class KoinInstanceRegistry(private val _koin: KoinContext) {

    /**
     * Each registry holds its own name-keyed property map.
     */
    private val properties: MutableMap<String, Any> = PropertyStore.createMap()
}
