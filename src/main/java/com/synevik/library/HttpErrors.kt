package com.synevik.library

import java.net.HttpURLConnection
import retrofit2.HttpException

/** The server answered 401: the customer's session is no longer valid. */
fun Throwable.isUnauthorized(): Boolean = this is HttpException && code() == HttpURLConnection.HTTP_UNAUTHORIZED
