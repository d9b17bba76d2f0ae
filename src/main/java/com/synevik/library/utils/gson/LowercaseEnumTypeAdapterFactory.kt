/*
 * Lets Gson read and write enums as the lowercase form of each constant's toString(). For each
 * enum type, create builds a lookup map from lowercase key to constant once. The returned adapter
 * uses that map for reading and lowercases toString() for writing.
 */
package com.synevik.library.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Locale

/**
 * [TypeAdapterFactory] implementation for 'serialized name' replaced with lower-case name of enum constant
 */

class LowercaseEnumTypeAdapterFactory : TypeAdapterFactory {
    /**
     * Locale.US keeps lowercasing the same on every device, for example in a Turkish locale where
     * 'I' would otherwise become a dotless 'ı'.
     */
    private fun Any?.toLowerCaseKey(): String = this.toString().lowercase(Locale.US)

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {

        val rawType = type.rawType

        // Non-enum types get null, so Gson falls back to its other adapters.
        return if (rawType != null && rawType.isEnum) {
            // If two constants lowercase to the same key, toMap keeps the later constant.
            val map = rawType.enumConstants?.map {
                it.toLowerCaseKey() to it
            }?.toMap() ?: emptyMap()

            object : TypeAdapter<T>() {
                override fun read(reader: JsonReader): T? {
                    return if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        null
                    } else {
                        // The lookup is exact, so input must already be lowercase. A string with
                        // no matching key reads as null rather than throwing.
                        reader.nextString()?.let {
                            map[it]
                        } as T?
                    }
                }

                override fun write(out: JsonWriter, value: T?) {
                    if (value == null) {
                        out.nullValue()
                    } else {
                        out.value(value.toLowerCaseKey())
                    }
                }

            }
        } else {
            null
        }
    }
}
