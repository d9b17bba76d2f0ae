package com.synevik.library

/**
 * What a serializers module hands its serializers to: kotlinx.serialization's SerializersModuleCollector.
 */
typealias ModuleCollector = kotlinx.serialization.modules.SerializersModuleCollector
