package com.synevik.library;

/**
 * Appends events of type E somewhere once started (AbstractAppender).
 */
public interface EventAppender<E> {
    String getName();

    void setName(String name);

    boolean isStarted();

    void start();

    void stop();

    /**
     * Called for each event; isStarted tells callers whether start() has run.
     */
    void doAppend(E event);
}
