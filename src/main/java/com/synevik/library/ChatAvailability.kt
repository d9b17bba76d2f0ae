package com.synevik.library

/**
 * The availability of the support team as the application reports it: a status code and its detail code.
 */
class ChatAvailability(val status: Int, val detail: Int?) {
    object ChatStatusCodes {
        /**
         * Builds a new instance on each call; the codes are neither checked nor mapped.
         */
        fun resolve(status: Int, detail: Int?) = ChatAvailability(status, detail)
    }
}
