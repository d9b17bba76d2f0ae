/*
 * Abstract writer emitting to a JsonStream, plus a shared static instance slot.
 */
package com.synevik.library;

import java.io.IOException;

public abstract class JsonTypeAdapter {
    public static JsonTypeAdapter instance;

    public abstract void write(JsonStream writer)
            throws IOException;
}
