package com.synevik.library

/**
 * A yes/no answer: the raw value ("true", "false") is shown as the text the replacement data gives for it.
 */
class ReplacingTextParser(role: String, private val descriptions: Map<String, String>) : RoleTextSource(role) {
    /**
     * A text with no entry in descriptions is parsed unchanged.
     */
    override fun parse(text: String): List<ChatContent> = super.parse(descriptions[text] ?: text)
}
