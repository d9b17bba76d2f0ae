package com.synevik.library

/** A row of the problem list screen. */
data class Problem(
    val problemId: Int,
    val name: String,
    val description: String,
    val statusId: Int,
)
