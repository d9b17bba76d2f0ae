package com.synevik.library

/** A control frame (close, ping, pong), as a [ChannelWriter] writes it. */
interface ControlFrame
