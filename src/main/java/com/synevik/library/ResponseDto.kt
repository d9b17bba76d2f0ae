package com.synevik.library

/**
 * A server response as received: its id and its payload.
 */
class ResponseDto(val id: Int, val payload: Any?)
