package com.synevik.library;

import java.io.PrintStream;

/**
 * A log target that writes to the PrintStream its subclass names (SystemPrintFilter: System.out).
 */
public abstract class PrintStreamTarget {
    /**
     * Subclasses supply the stream. This class neither opens nor closes it.
     */
    protected abstract PrintStream getStream();
}
