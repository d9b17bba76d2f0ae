/*
 * Lists form fields, each with a fixed numeric code; the codes are not contiguous and jump from 6
 * to 11 and from 19 to 23.
 */
package com.synevik.library

enum class FormField2(val code: Int) {
    YEAR(1),
    PLATE_NUMBER(2),
    REGION(3),
    REGISTRATION_NUMBER(4),
    COMPANY_NAME(5),
    USREOU(6),
    FIRST_NAME(11),
    LAST_NAME(12),
    EMAIL(13),
    PHONE(14),
    EMERGENCY(15),
    BIRTH(16),
    LICENSE(17),
    HOMEBASE(18),
    USER_PHOTO(19),
    VEHICLE(23),
    MODEL(24),
    CUBAGE(25),
    CAPACITY(26),
    PARAMETERS(27),
    REGISTRATION_CARD(28)
}
