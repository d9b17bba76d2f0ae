package com.synevik.library

/**
 * Writes a stored phone number for display: "+" and the digits, a 12-digit number grouped as
 * +380 67 123 45 67.
 */
class PhoneNumberFormatter {
    private var countryId = ""

    fun configure(countryId: String): PhoneNumberFormatter = apply { this.countryId = countryId }

    fun format(phone: String): String {
        val digits = phone.filter(Char::isDigit)
        // Any other length is left ungrouped: "67-12" gives "+6712". No digits at all gives an
        // empty string.
        if (digits.length != 12) return if (digits.isEmpty()) "" else "+$digits"
        return "+${digits.substring(0, 3)} ${digits.substring(3, 5)} ${digits.substring(5, 8)} " +
            "${digits.substring(8, 10)} ${digits.substring(10)}"
    }
}
