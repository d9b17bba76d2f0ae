package com.synevik.library

import java.util.regex.Matcher

/**
 * The RegexMatch of a Matcher that has just found a match in [input].
 */
internal class RegexMatchImpl(private val matcher: Matcher, private val input: CharSequence) : RegexMatch {
    /**
     * Reads the matcher live, so the value changes once the matcher finds another match.
     */
    override val value: String get() = matcher.group()
}
