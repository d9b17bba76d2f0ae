package com.synevik.library

import io.ktor.util.reflect.TypeInfo

/** The name the body copies give to ktor's TypeInfo, the expected type of a body. */
typealias TextBuffer = TypeInfo
