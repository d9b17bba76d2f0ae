@file:JvmName("CharUtils")
@file:JvmMultifileClass

package com.synevik.library

/**
 * Checks if two chars are equal.
 *
 * If they are not equal, and `ignoreCase` is `true`, both chars are compared again
 * after transforming them with [Character.toUpperCase] and [Character.toLowerCase].
 *
 * @param str1 the first char
 * @param str2 the second char
 * @param ignoreCase true to compare case-insensitive
 * @return `true` when the characters are equal, otherwise `false`.
 */
fun equalsIgnoreCase(str1: Char, str2: Char, ignoreCase: Boolean): Boolean {
    // Equal chars match whatever ignoreCase says.
    return if (str1 == str2) {
        true
    } else {
        if (!ignoreCase) {
            return false
        }
        // Some characters compare equal only after lowering their upper-case forms, so both checks
        // are needed.
        val upperCase1 = Character.toUpperCase(str1)
        val upperCase2 = Character.toUpperCase(str2)
        upperCase1 == upperCase2 || Character.toLowerCase(upperCase1) == Character.toLowerCase(upperCase2)
    }
}

/**
 * Checks whether the character is a surrogate.
 *
 * @param ch the character to check
 * @return true if the character is in the range '\ud800'..'\udfff'
 */
fun isSurrogate(ch: Char): Boolean {
    // Covers high and low surrogates alike.
    return CharRange('\ud800', '\udfff').contains(ch)
}

/**
 * Converts the character to a string.
 *
 * @param ch the character to convert
 */
fun toCharString(ch: Char): String {
    return ch.toString()
}
