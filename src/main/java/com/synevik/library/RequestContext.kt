package com.synevik.library

import io.ktor.client.request.HttpRequestData

/** The name the timeout copies give to ktor's HttpRequestData, the request an engine sends (its url and capabilities). */
typealias RequestContext = HttpRequestData
