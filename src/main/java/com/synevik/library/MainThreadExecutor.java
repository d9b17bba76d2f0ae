/*
 * Splits work between the Android main thread and background execution. Main-thread tasks are
 * posted through a Handler bound to the main Looper, and background tasks go to a SerialExecutor
 * that wraps the executor passed to the constructor. getBackgroundExecutor returns that same
 * SerialExecutor instance.
 */
package com.synevik.library;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor
implements TaskExecutor {
    private final Executor mainExecutor;
    /**
     * Binding to the main Looper makes each posted Runnable run on the main thread, whichever
     * thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SerialExecutor serialExecutor;

    public MainThreadExecutor(Executor executor) {
        this.mainExecutor = new Executor(){

            @Override
            public void execute(Runnable runnable) {
                // Routes through postToMainThread, so this Executor and direct posts behave the
                // same.
                MainThreadExecutor.this.postToMainThread(runnable);
            }
        };
        this.serialExecutor = new SerialExecutor(executor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return this.mainExecutor;
    }

    @Override
    public void executeOnBackgroundThread(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }

    @Override
    public SerialExecutor getBackgroundExecutor() {
        return this.serialExecutor;
    }

    public void postToMainThread(Runnable runnable) {
        this.mainHandler.post(runnable);
    }

}
