package com.synevik.library;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread or one after another in the background (MainThreadExecutor).
 */
public interface TaskExecutor {
    /**
     * Work that must run on the main thread goes through this.
     */
    Executor getMainThreadExecutor();

    void executeOnBackgroundThread(Runnable runnable);

    SerialExecutor getBackgroundExecutor();
}
