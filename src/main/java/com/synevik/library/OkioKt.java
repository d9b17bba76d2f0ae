package com.synevik.library;

import okio.Sink;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Holds no state: every method delegates to JvmStreams or BufferKt.
 */
public final class OkioKt {

    /** Returns a new sink that appends to {@code file}. */
    public static final Sink sink(File file) throws FileNotFoundException {
        // Appends and never truncates, unlike sink2(File), which writes with append set to false.
        return JvmStreams.appendingSink(file);
    }

    /** Returns a sink that discards everything written to it. */
    public static final Sink blackholeSink() {
        return BufferKt.blackholeSink();
    }

    /** Returns a new buffered sink that writes to {@code buffer}. */
    public static final BufferedSink buffer(Sink buffer) {
        // Overloaded with buffer(Source2); the argument's static type picks whether a sink or a
        // source comes back.
        return BufferKt.buffer(buffer);
    }

    /** Returns a new buffered source that reads from {@code buffer}. */
    public static final BufferSource buffer(Source2 buffer) {
        return BufferKt.buffer(buffer);
    }

    /** Returns {@code true} if {@code e} is caused by a failing getsockname call on Android. */
    public static final boolean isAndroidGetsocknameError(AssertionError e) {
        return JvmStreams.isAndroidGetsocknameError(e);
    }

    /**
     * Returns a new sink that writes to {@code file}.
     *
     * @param file the file to write to
     * @param append true if the bytes should be appended to the file
     */
    public static final Sink sink(File file, boolean append) throws FileNotFoundException {
        return JvmStreams.sink(file, append);
    }

    /** Returns a sink that writes to {@code out}. */
    public static final Sink sink(OutputStream out) {
        return JvmStreams.sink(out);
    }

    /** Returns a sink that writes to {@code socket}. */
    public static final Sink sink(Socket socket) throws IOException {
        return JvmStreams.sink(socket);
    }

    /** Returns a sink that writes to {@code receiver}, applying defaults selected by the mask {@code i}. */
    public static Sink sink(File receiver, boolean append, int i, Object obj) throws FileNotFoundException {
        // The mask and the trailing object are passed through unchanged; sink2 calls this with 1
        // and null.
        return JvmStreams.sinkWithDefaults(receiver, append, i, obj);
    }

    /** Returns a new source that reads from {@code file}. */
    public static final Source2 source(File file) throws FileNotFoundException {
        return JvmStreams.source(file);
    }

    /** Returns a source that reads from {@code in}. */
    public static final Source2 source(InputStream in) {
        return JvmStreams.source(in);
    }

    /** Returns a source that reads from {@code socket}. */
    public static final Source2 source(Socket socket) throws IOException {
        return JvmStreams.source(socket);
    }

    /** Returns a new sink that writes to {@code function} without appending. */
    public static final Sink sink2(File function) throws FileNotFoundException {
        // Same file target as sink(File), but existing contents are not appended to.
        return sink(function, false, 1, null);
    }
}
