package com.synevik.library

/**
 * The block configures a new builder and the built Headers is returned.
 */
fun headers(block: HeadersBuilder.() -> Unit): Headers{
    val builder = HeadersBuilder()
    builder.block()
    return builder.build()
}
