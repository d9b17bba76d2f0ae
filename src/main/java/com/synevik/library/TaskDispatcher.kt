package com.synevik.library

/**
 * The dispatchers that the task scheduler copies extend: kotlinx.coroutines' public dispatcher base.
 */
typealias TaskDispatcher = kotlinx.coroutines.CoroutineDispatcher
