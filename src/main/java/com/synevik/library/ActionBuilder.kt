/*
 * Collects parameter name/value pairs with case-insensitive names and builds them into an
 * immutable Ktor Parameters instance.
 */
package com.synevik.library

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.ParametersImpl
import io.ktor.util.StringValuesBuilderImpl

class ActionBuilder(count: Int) : StringValuesBuilderImpl(true, count), ParametersBuilder {
    override fun build(): Parameters = ParametersImpl(values)
}
