/*
 * Serialization context that also carries a content type and passes its other four values to the
 * base.
 */
package com.synevik.library

import java.nio.charset.Charset
import kotlinx.serialization.SerialFormat

class SerializedBody(
    override val format: SerialFormat,
    override val body: Any?,
    override val typeInfo: TextBuffer,
    override val charset: Charset,
    val contentType: Encoding
) : SerializationContext(format, body, typeInfo, charset)
