package com.synevik.library

import okio.Sink

/** The name the okio copies give to okio's Sink. */
typealias Stream = Sink
