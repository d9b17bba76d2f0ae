/*
 * Collects header names and values case-insensitively, adding ReservedKeys checks to the base
 * validation of each, then createStore wraps the collected values in an HttpHeaders instance.
 */
package com.synevik.library

import io.ktor.http.Headers
import io.ktor.util.StringValuesBuilderImpl

class NameValuePool @JvmOverloads constructor(size: Int = 8) :
    StringValuesBuilderImpl(true, size) {

    override fun validateName(name: String) {
        super.validateName(name)
        ReservedKeys.checkHeaderName(name)
    }

    override fun validateValue(value: String) {
        super.validateValue(value)
        ReservedKeys.checkHeaderValue(value)
    }

    fun createStore(): Headers {
        return HttpHeaders(values)
    }
}
