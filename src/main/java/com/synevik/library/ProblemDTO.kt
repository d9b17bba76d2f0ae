/*
 * Immutable data carrier with equality over id, name, description and statusId.
 */
package com.synevik.library

internal data class ProblemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val statusId: Int,
)
