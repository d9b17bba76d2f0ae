/*
 * Public wrappers exposing a Matcher search as a nullable RegexMatch and match or group bounds as
 * IntRanges.
 */
package com.synevik.library

import java.util.regex.MatchResult
import java.util.regex.Matcher

public fun Matcher.findMatch(start: Int, input: CharSequence): RegexMatch? = with(this) { findMatchFrom(start, input) }
public fun MatchResult.matchRange(): IntRange = with(this) { matchBounds() }
public fun MatchResult.groupRange(group: Int): IntRange = with(this) { groupBounds(group) }

/**
 * find(start) resets the matcher first; null means no match from start.
 */
private fun Matcher.findMatchFrom(start: Int, input: CharSequence): RegexMatch? =
    if (find(start)) RegexMatchImpl(this, input) else null

/**
 * end() is exclusive, so start 2 and end 5 give range 2..4.
 */
private fun MatchResult.matchBounds(): IntRange = start() until end()

private fun MatchResult.groupBounds(group: Int): IntRange = start(group) until end(group)
