/*
 * Single-method callback that signals completion through onComplete, with no arguments.
 */
package com.synevik.library;

public interface Callback2 {
    void onComplete();
}
