package com.synevik.library

public data class CoroutineName(private val name: String) : AbstractCoroutineContextElement(CoroutineName) {
    /**
     * Key for [CoroutineName] instance in the coroutine context.
     */
    public companion object Key : CoroutineContextProvider.Key<CoroutineName>

    /**
     * The name is private, so this is its only readable form. For example, CoroutineName("io")
     * prints "CoroutineName(io)".
     */
    override fun toString(): String = "CoroutineName($name)"

}
