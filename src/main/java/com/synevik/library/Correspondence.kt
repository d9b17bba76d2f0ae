package com.synevik.library

/**
 * A delivery service that trip documents can be sent with (the backend's correspondence type).
 */
data class Correspondence(
    val id: Int,
    val title: String,
)
