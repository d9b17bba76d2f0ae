package com.synevik.library

import io.ktor.http.HttpStatusCode

/** The name TextContent gives to ktor's HttpStatusCode, a response's status with its description. */
typealias HttpStatus = HttpStatusCode
