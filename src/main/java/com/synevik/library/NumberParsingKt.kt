/*
 * Parses strings to Int or Long in a given radix without throwing. It returns null for empty
 * input, a bare or unknown leading character, an invalid digit, or overflow. Digits are
 * accumulated as a negative value and checked against a limit before each step.
 */
package com.synevik.library

internal fun throwInvalidNumber(input: String): Nothing {
	throw NumberFormatException("Invalid number format: '$input'")
}

internal fun String.toIntOrNull(): Int? = toIntOrNullRadix(10)
internal fun String.toIntOrNullRadix(radix: Int): Int? {
	checkRadix(radix)

	val length = length
	if (length == 0) return null

	val start: Int
	val isNegative: Boolean
	val limit: Int
	val firstChar = this[0]
	// '+' and '-' sort below '0', so a single comparison catches a possible sign; a lone sign
	// returns null.
	if (firstChar < '0') { // Possible leading "+" or "-"
		if (length == 1) return null
		start = 1
		when (firstChar) {
			'-' -> {
				isNegative = true
				// Only negative numbers may reach MIN_VALUE. Other numbers stop at -MAX_VALUE
				// because the result is negated at the end.
				limit = Int.MIN_VALUE
			}
			'+' -> {
				isNegative = false
				limit = -Int.MAX_VALUE
			}
			else -> return null
		}
	} else {
		start = 0
		isNegative = false
		limit = -Int.MAX_VALUE
	}

	val limitBeforeMul = limit / radix
	// Accumulated as a negative value so that MIN_VALUE fits
	var result = 0
	for (i in start..<length) {
		val digit = digitOf(this[i], radix)
		if (digit < 0) return null

		// Checked before multiplying so that result * radix cannot overflow. In base 10 with the
		// positive Int limit, limitBeforeMul is -214748364.
		if (result < limitBeforeMul) return null
		result *= radix

		// Keeps result - digit at or above the limit. "2147483648" fails here on its last digit
		// (-2147483640 < -2147483639), while "-2147483648" passes.
		if (result < limit + digit) return null
		result -= digit
	}

	return if (isNegative) result else -result
}

internal fun String.toLongOrNull(): Long? = toLongOrNullRadix(10)
/**
 * The same algorithm as the Int version, with Long bounds.
 */
internal fun String.toLongOrNullRadix(radix: Int): Long? {
	checkRadix(radix)

	val length = length
	if (length == 0) return null

	val start: Int
	val isNegative: Boolean
	val limit: Long
	val firstChar = this[0]
	if (firstChar < '0') { // Possible leading "+" or "-"
		if (length == 1) return null
		start = 1
		when (firstChar) {
			'-' -> {
				isNegative = true
				limit = Long.MIN_VALUE
			}
			'+' -> {
				isNegative = false
				limit = -Long.MAX_VALUE
			}
			else -> return null
		}
	} else {
		start = 0
		isNegative = false
		limit = -Long.MAX_VALUE
	}

	val limitBeforeMul = limit / radix
	// Accumulated as a negative value so that MIN_VALUE fits
	var result = 0L
	for (i in start until length) {
		val digit = digitOf(this[i], radix)
		if (digit < 0) return null

		if (result < limitBeforeMul) return null
		result *= radix

		if (result < limit + digit) return null
		result -= digit
	}

	return if (isNegative) result else -result
}
