/*
 * Names three internal states: suspended, undecided and resumed.
 */
package com.synevik.library

internal enum class CoroutineState {
    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED
}
