package com.synevik.library;

import java.io.IOException;

/**
 * Opens a stream on demand. Only openStream declares an IOException.
 */
public interface StreamSource {

    void close();

    Stream openStream() throws IOException;
}
