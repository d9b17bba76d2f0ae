/*
 * Describes one discount offer; only isUsed can change after creation.
 */
package com.synevik.library

data class Discount(
    val description: String,
    val id: String,
    val logo: String,
    val name: String,
    val type: Int,
    val value: String,
    var isUsed: Boolean
)
