/*
 * Wraps a body so that reading it reports progress. Type, length and headers pass through from the
 * delegate. The payload is built once at construction from whichever delegate kind is given, and
 * every read of content wraps it again with observable, passing the length and listener.
 */
package com.synevik.library

class ObservableContent(
    private val delegate: NullableBody,
    private val callContext: CoroutineContextProvider,
    private val listener: suspend (Long, Long) -> Unit,
) : NullableBody.ReadChannel() {

    override val contentType: Encoding? get() = delegate.contentType
    override val contentLength: Long? get() = delegate.contentLength
    override val headers: Headers get() = delegate.headers

    private val sourceContent: Payload = when (delegate) {
        is NullableBody.Bytes -> ByteContent.fromBytes(delegate.bytes())
        is NullableBody.Empty -> Payload.EMPTY
        is NullableBody.ReadChannel -> delegate.content
        is NullableBody.WriteChannel -> CoroutineLauncher.launchWriter(EmptyScope, callContext, lazy = true) { dataSource ->
            delegate.writeTo(dataSource.result)
        }.channel
    }

    override val content: Payload get() = sourceContent.observable(callContext, contentLength, listener)
}
