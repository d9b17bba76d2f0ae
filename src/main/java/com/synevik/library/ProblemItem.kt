package com.synevik.library

/** A problem kind as the backend lists it, for the trip status it may be reported in. */
data class ProblemItem(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val statusId: Int,
)
