package com.synevik.library

/**
 * Single-method interface, so a lambda can supply the source.
 */
fun interface ContentSource {
    fun getDataSource(): ir3
}
