package com.synevik.library

/**
 * The integer system property [name], or [defaultValue] when unset; a value outside
 * [minValue]..[maxValue] or not a number is refused.
 */
internal fun systemProp(name: String, defaultValue: Int, minValue: Int, maxValue: Int): Int {
    // An unset property returns the default without a range check.
    val value = System.getProperty(name) ?: return defaultValue
    // A value that is not a number throws IllegalStateException, and one out of range throws
    // IllegalArgumentException.
    val parsed = value.toIntOrNull() ?: error("System property '$name' has unrecognized value '$value'")
    require(parsed in minValue..maxValue) { "System property '$name' should be in range $minValue..$maxValue, but is '$parsed'" }
    return parsed
}
