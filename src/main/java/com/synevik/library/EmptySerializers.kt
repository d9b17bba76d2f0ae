package com.synevik.library

import kotlinx.serialization.KSerializer

/**
 * The empty serializer array that TypeParamSerializable answers by default.
 */
internal val EMPTY_SERIALIZERS: Array<KSerializer<*>> = arrayOf()
