/*
 * Supplies okio Sinks to write into and can be closed.
 */
package com.synevik.library;

import okio.Sink;

import java.io.IOException;

public interface StreamSource {

    void close();

    Sink openStream() throws IOException;
}
