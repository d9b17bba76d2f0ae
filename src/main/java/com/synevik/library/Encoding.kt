package com.synevik.library

import io.ktor.http.ContentType

/** The name the body copies give to ktor's ContentType, a body's media type with its parameters. */
typealias Encoding = ContentType
