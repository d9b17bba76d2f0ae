/*
 * Returns input unchanged when the platform skips mapping; otherwise a launched writer copies
 * input into a new channel, which is returned at once.
 */
package com.synevik.library

fun v80.mapEngineExceptions(
    input: WriteChannel,
    request: xg1
): WriteChannel {
    if (PlatformSupport.current.skipsExceptionMapping()) {
        return input
    }

    val mappedChannel = ErrorMappingUtils.mapSocketTimeout(request)
    CoroutineLauncher.launchWriter(this, channel = mappedChannel) {
        try {
            copyAndCloseLimited(input, mappedChannel)
        } catch (error: Throwable) {
            input.close(error)
        }
    }
    return mappedChannel
}
