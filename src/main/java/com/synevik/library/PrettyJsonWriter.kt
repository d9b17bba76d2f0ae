/*
 * Pretty-prints JSON by tracking nesting depth: indent and unIndent adjust indentLevel, and
 * nextItem starts a new line followed by one configured indent string per level, so depth 2 gives
 * two.
 */
package com.synevik.library

/**
 * [JsonPrinter] that writes multiline output with indentation.
 */
class PrettyJsonWriter(
    writer: TextSink,
    private val json: JsonFormat
) : JsonPrinter(writer) {

    private var indentLevel = 0

    override fun space() {
        print(' ')
    }

    override fun indent() {
        writingFirst = true
        indentLevel++
    }

    override fun nextItem() {
        writingFirst = false
        print("\n")
        for (i in 0 until indentLevel) {
            print(json.configuration.prettyPrintIndent)
        }
    }

    override fun unIndent() {
        indentLevel--
    }
}
