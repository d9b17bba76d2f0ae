package com.synevik.library

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The call adapters of the SDK's Retrofit services. Their calls are suspend functions, which
 * Retrofit serves itself; any other return type is left to Retrofit's built-in adapters.
 */
object RetrofitCallAdapters {
    fun create(): CallAdapter.Factory = object : CallAdapter.Factory() {
        // Null declines every return type, so Retrofit moves on to the next factory or its
        // built-in adapters.
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
    }
}
