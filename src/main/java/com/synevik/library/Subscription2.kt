package com.synevik.library

/**
 * A job that its owner completes: kotlinx.coroutines' CompletableJob.
 */
typealias Subscription2 = kotlinx.coroutines.CompletableJob
