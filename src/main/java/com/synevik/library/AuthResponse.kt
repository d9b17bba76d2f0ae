package com.synevik.library

/** The answer of the customer auth calls. */
typealias AuthResponse = NAuthResponse
