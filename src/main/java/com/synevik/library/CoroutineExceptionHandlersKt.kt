package com.synevik.library

import androidx.annotation.CheckResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Создает контекст из SupervisorJob (с родителем [job]) и обработчика,
 * который игнорирует исключения.
 */
@CheckResult
inline fun createExceptionHandler(
        job: Job? = null,
): CoroutineContext {
    // A SupervisorJob keeps one child's failure from cancelling its siblings or the parent job.
    val context = SupervisorJob(job)
    // The empty handler discards every uncaught exception in this context.
    val handler = CoroutineExceptionHandler { _, _ -> }
    return context + handler
}
