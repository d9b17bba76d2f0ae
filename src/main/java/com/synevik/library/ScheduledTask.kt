package com.synevik.library

/**
 * A task for a dispatcher; [taskContext] is told when the task has run.
 */
internal abstract class ScheduledTask : Runnable {
    /**
     * JvmField exposes a plain field, so Java dispatcher code reads and writes it without
     * accessors.
     */
    @JvmField
    var taskContext: TaskContext = TaskContext.NonBlocking

    interface TaskContext {
        fun execute()

        object NonBlocking : TaskContext {
            override fun execute() {}
        }
    }
}
