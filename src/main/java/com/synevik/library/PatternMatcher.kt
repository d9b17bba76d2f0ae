package com.synevik.library

/**
 * A whole-string pattern test: PatternMatcher(pattern).matches(text).
 */
typealias PatternMatcher = Regex
