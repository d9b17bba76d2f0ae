package com.synevik.library

import io.ktor.utils.io.ByteReadChannel

/** The name ByteContent and the engine copies give to the channel a body is written into and read from. */
typealias WriteChannel = ByteReadChannel
