/*
 * Writes a request body of any supported kind to an output stream and closes the stream
 * afterwards; also lists the two HTTP method variants, Primary and Secondary.
 */
package com.synevik.library

import java.io.OutputStream

val methods: List<HttpMethod> = listOf(
    HttpMethod.Primary(),
    HttpMethod.Secondary()
)

suspend fun writeTo(
    body: NullableBody,
    output: OutputStream,
    context: CoroutineContextProvider
) {
    // use closes the stream on every path, including an empty body and a thrown
    // UnsupportedBodyException; a NeverBody writes into a channel from a writer coroutine, and
    // that channel is copied across.
    output.use {
        when (body) {
            is NullableBody.BytesBody -> output.write(body.bytes())
            is NullableBody.ChannelBody -> body.channel().copyTo(output)
            is NullableBody.EmptyBody -> {}
            is NullableBody.NeverBody -> CoroutineLauncher.launchWriter(
                EmptyScope,
                context
            ) { body.writeTo(channel) }.asOutput().copyTo(output)
            else -> throw UnsupportedBodyException(body)
        }
    }
}
