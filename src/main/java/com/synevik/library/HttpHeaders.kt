package com.synevik.library

/**
 * Holds headers as a map from name to a list of values. toString prints the entries after "Headers
 * ".
 */
internal class HttpHeaders(
    data: Map<String, List<String>>
) : HeadersBase(true, data),
    Headers {

    override fun toString(): String = "Headers " + entries()
}
