package com.synevik.library

import io.ktor.http.HeaderValueParam
import io.ktor.http.HeaderValueWithParameters

/**
 * A disposition value together with its parameters.
 *
 * @property dispositionType the disposition type
 * @param parameters the parameters included in the disposition.
 */
class ContentDisposition(
    dispositionType: String,
    parameters: List<HeaderValueParam> = emptyList(),
) : HeaderValueWithParameters(dispositionType, parameters) {

    /**
     * The disposition type.
     */
    val dispositionType: String
        get() = content

    /**
     * Two values are equal only when both type and parameters match; parameter order counts, since
     * lists are compared in order.
     */
    override fun equals(other: Any?): Boolean {
        return other is ContentDisposition
            && dispositionType == other.dispositionType
            && parameters == other.parameters
    }

    /**
     * Kept consistent with equals: the same type and parameters give the same hash.
     */
    override fun hashCode() = 31 * dispositionType.hashCode() + parameters.hashCode()

    companion object {

        private val FILE = ContentDisposition("file")
        private val MIXED = ContentDisposition("mixed")
        private val ATTACHMENT = ContentDisposition("attachment")
        private val INLINE = ContentDisposition("inline")

        /**
         * Parse the given string into [ContentDisposition].
         */
        fun parse(value: String): ContentDisposition {
            // Parsing is handed to HeaderValue.parse, which gives the type and parameter list used
            // to build the result.
            return HeaderValueWithParameters.parse(value) { disposition, parameters ->
                ContentDisposition(disposition, parameters)
            }
        }
    }
}
