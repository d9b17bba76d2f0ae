package com.synevik.library

/**
 * The part of a server response the SDK keeps: its id and its payload.
 */
data class ResponseModel(val id: Int, val payload: Any?)
