/*
 * Extension property on URLBuilder's companion that returns a fixed localhost base URL string.
 */
package com.synevik.library

import io.ktor.http.URLBuilder

internal val URLBuilder.Companion.localhostUrl: String
    get() = "http://localhost"
