/*
 * Starts a producer coroutine that writes into a new channel with the given capacity and overflow
 * policy. It returns that coroutine as the ReceiveChannel that consumers read. The completion
 * handler is registered before start, so it also sees a block that finishes at once. produceFlow
 * is the shorthand that always suspends on a full buffer and starts immediately.
 */
package com.synevik.library

internal fun <E> CoroutineScopeHolder.produceBufferedFlow(
    context: CoroutineContextProvider = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    // Merges the given context with this scope's context before building the producer coroutine.
    val directContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(directContext, channel)
    onCompletion?.also { coroutine.invokeOnCompletion(it) }
    coroutine.start(
        start,
        coroutine,
        block
    )
    return coroutine
}

internal fun <E> CoroutineScopeHolder.produceFlow(
    context: CoroutineContextProvider,
    capacity: Int,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> =
    produceBufferedFlow(context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, null, block)
