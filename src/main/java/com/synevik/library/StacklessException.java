package com.synevik.library;

/**
 * An exception that may share one instance without a stack trace (SharedException).
 */
public abstract class StacklessException extends Exception {
    static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    /**
     * Stack traces are kept only in a test run, where surefire sets this property.
     */
    static final boolean stackTraceEnabled = System.getProperty("surefire.test.class.path") != null;
}
