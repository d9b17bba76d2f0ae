/*
 * Parses chat content for one fixed role and keeps the last input text; when the parse returns
 * null, parse returns an empty list.
 */
package com.synevik.library

open class RoleTextSource(private val role: String): TextSource {

    override var text: String = ""

    override fun parse(text: String): List<ChatContent> {
        this.text = text
        return parseChatContent(text, role) ?: emptyList()
    }
}
