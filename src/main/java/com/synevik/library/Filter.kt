/*
 * Declares a single test of whether an Encoding matches.
 */
package com.synevik.library

interface Filter {
    fun matches(encoding: Encoding): Boolean
}
