package com.synevik.library

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Base of the SDK's OkHttp interceptors: by default the call goes on unchanged through
 * interceptChain, which subclasses override.
 */
abstract class BaseInterceptor : Interceptor {
    /**
     * All traffic goes through interceptChain; by default the request goes on unchanged.
     */
    open fun interceptChain(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    override fun intercept(chain: Interceptor.Chain): Response = interceptChain(chain)
}
