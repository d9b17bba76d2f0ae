/*
 * Declares a source that exposes a set of Ktor HTTP headers as chain.
 */
package com.synevik.library

import io.ktor.http.Headers

interface DataProvider {

    val chain: Headers
}
