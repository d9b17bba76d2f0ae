package com.synevik.library

/** A frame that carries data, as a [ChannelWriter] writes it. */
interface DataFrame
