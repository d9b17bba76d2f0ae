package com.synevik.library

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * A new active job, a child of [parent] when one is given.
 */
@Suppress("FunctionName")
internal fun DefaultSubscription(parent: Job?): CompletableJob = Job(parent)
