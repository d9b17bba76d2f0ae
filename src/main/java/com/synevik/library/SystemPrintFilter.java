package com.synevik.library;

import java.io.PrintStream;

/**
 * Target that writes to standard output.
 */
public class SystemPrintFilter extends PrintStreamTarget {

    @Override
    protected PrintStream getStream() {
        // Reads System.out on each call, so a stream set later with System.setOut is used.
        return System.out;
    }
}
