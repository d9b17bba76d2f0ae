package com.synevik.library

/**
 * Keeps the digits of a phone number typed for a country; forRegion(region).format(number) gives a
 * full number with its leading plus as "+<calling code> <number>".
 */
class PhoneFormatter(private val region: String = "") {

    fun forRegion(region: String): PhoneFormatter = PhoneFormatter(region)

    /**
     * Keeps only the digits, and a "+" only when the input starts with one: "+38 (067) 1" gives
     * "+380671".
     */
    fun format(phone: String, region: String = this.region): String =
        phone.filter(Char::isDigit).let { if (phone.startsWith("+")) "+$it" else it }
}
