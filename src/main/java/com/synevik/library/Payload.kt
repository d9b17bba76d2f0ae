package com.synevik.library

import io.ktor.utils.io.ByteReadChannel

/** The name the ktor copies give to ktor's ByteReadChannel, the body a call reads. */
typealias Payload = ByteReadChannel
