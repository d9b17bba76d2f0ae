package com.synevik.library;

/**
 * Receives a task once it has finished; the task carries its own outcome.
 */
interface ResultCallback2<ResultT> {
    /**
     * Receives the finished task.
     *
     * @param result The {@link ResultTask} that finished.
     */
    void onResult(ResultTask<ResultT> result);
}
