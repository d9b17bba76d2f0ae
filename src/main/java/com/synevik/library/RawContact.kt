package com.synevik.library

/**
 * A contact as the address book holds it: its raw id, display name and every phone number.
 */
data class RawContact(
    val id: Long,
    val name: String,
    val phones: MutableList<String>,
)
