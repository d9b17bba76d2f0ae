/*
 * Entry points that wrap streams and sources in buffered implementations, plus a blackhole sink.
 */
@file:JvmName("BufferKt")

package com.synevik.library

fun blackholeSink(): Stream = BlackholeSink()

fun Stream.buffer(): BufferedSink = RealBufferedSink(this)

fun Source2.buffer(): BufferSource = RealBufferedSource(this)
