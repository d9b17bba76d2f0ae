/*
 * Registers a JSON format for a content type; by default it writes defaults and accepts lenient
 * input, special floats and structured map keys.
 */
package com.synevik.library

private val defaultJson = JsonFormat {
    encodeDefaults                  = true
    isLenient                       = true
    allowSpecialFloatingPointValues = true
    allowStructuredMapKeys          = true
    prettyPrint                     = false
    useArrayPolymorphism            = false
}

fun Registrar.json(
    json          : JsonFormat = defaultJson,
    contentType   : Encoding   = Encoding.Application.json,
) {
    registerSerialization(contentType, json)
}
