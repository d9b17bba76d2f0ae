/*
 * Callback contract for a suspended computation: it carries a context and is resumed with a
 * success or failure Result.
 */
package com.synevik.library

interface Continuation<in T> {

    val context: CoroutineContextProvider

    fun resumeWith(result: Result<T>)
}
