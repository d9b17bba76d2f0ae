package com.synevik.library

/**
 * One match of a pattern in an input (Matcher.findMatch).
 */
interface RegexMatch {
    /**
     * The text of the whole match. RegexMatchImpl reads it from group 0.
     */
    val value: String
}
