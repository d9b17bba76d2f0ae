package com.synevik.library

import io.ktor.utils.io.core.Input

/** The name the form-part copies give to ktor's Input, a source of bytes read on demand. */
typealias ByteSource = Input
