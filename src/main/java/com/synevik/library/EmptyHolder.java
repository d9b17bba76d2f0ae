/*
 * Declares a final class with no state and only a public no-argument constructor.
 */
package com.synevik.library;

public final class EmptyHolder {
    public EmptyHolder() {
    }
}
