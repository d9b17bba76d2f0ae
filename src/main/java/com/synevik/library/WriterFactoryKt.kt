/*
 * Returns a PrettyJsonWriter when prettyPrint is set, otherwise a plain JsonWriter.
 */
package com.synevik.library

internal fun createWriter(sb: TextSink, json: Json): JsonWriter =
    if (json.configuration.prettyPrint) PrettyJsonWriter(sb, json)
    else JsonWriter(sb)
