/*
 * The single JSON null element, with raw text "null", serialized by JsonNullSerializer.
 */
package com.synevik.library

import kotlinx.serialization.Serializable

@Serializable(with = JsonNullSerializer::class)
object JsonNull : JsonElement() {
    override val rawValue: String = "null"
}
