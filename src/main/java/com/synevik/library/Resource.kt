package com.synevik.library

/**
 * The state of a load the chat screens show: loading, its data, or an error message; the tag
 * names what is loaded ("chats", "messages").
 */
sealed class Resource<out T> {
    class Loading(val tag: String) : Resource<Nothing>()
    /**
     * Here the tag defaults to empty, while Loading and Error require one.
     */
    class Success<T>(val data: T, val tag: String = "") : Resource<T>()
    class Error(val tag: String, val message: String?) : Resource<Nothing>()
}
