package com.synevik.library;

/**
 * Told when a cancellation token is cancelled (CanceledListenerAdapter).
 */
public interface TokenCanceledListener {
    /**
     * Takes no arguments, so one listener on several tokens cannot tell which was cancelled.
     */
    void onCanceled();
}
