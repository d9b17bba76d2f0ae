package com.synevik.library

/**
 * Implementers supply the Headers chain through this property.
 */
interface DataProvider {

    val chain: Headers
}
