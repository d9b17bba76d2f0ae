/*
 * Base for validators that match strings against a regex pattern and apply a prefix template.
 */
package com.synevik.library

internal abstract class PatternValidator<T> {

    abstract val separator: String

    abstract val prefix: String

    abstract val pattern: String

    abstract val valueType: Class<T>

    /**
     * Compiles the pattern on every call, and null input never matches.
     */
    open fun matches(str: String?): Boolean = str?.let { Regex(pattern).matches(it) } ?: false

    abstract fun buildPattern(id: String): String

    /**
     * Null input returns null without calling applyTemplate.
     */
    open fun applyPattern(raw: String?): String? = raw?.let { applyTemplate(prefix, it, 1) }

    abstract fun escape(raw: String?): String
}
