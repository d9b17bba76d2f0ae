/*
 * Runtime exception whose message combines the response status code and status message.
 */
package com.synevik.library

internal class HttpException2(private val response: HttpResponse2) :
    RuntimeException("HTTP ${response.statusCode}: ${response.statusMessage}")
