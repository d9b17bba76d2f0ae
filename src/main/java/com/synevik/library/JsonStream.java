package com.synevik.library;

/**
 * The JSON output that a JsonTypeAdapter writes to.
 */
public abstract class JsonStream {
}
