/*
 * Lists playback commands: start, stop, or stop and reset a replay cache.
 */
package com.synevik.library

internal enum class PlaybackAction {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
