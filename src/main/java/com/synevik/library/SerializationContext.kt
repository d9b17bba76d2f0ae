/*
 * Carries the inputs for one serialization call; serializer must be assigned before it is read, or
 * lateinit access throws.
 */
package com.synevik.library

import java.nio.charset.Charset
import kotlinx.serialization.KSerializer

open class SerializationContext(
        open val format: SerializationFormat,
        open val body: Any?,
        open val typeInfo: TypeDescription,
        open val charset: Charset
) {
    lateinit var serializer: KSerializer<*>

}
