/*
 * A Job that also yields a value of type T through suspending await.
 */
package com.synevik.library

import kotlinx.coroutines.Job

interface SuspendProvider<T> : Job {
    suspend fun await(): T
}
