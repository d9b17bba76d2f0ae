/*
 * Top-level function returning whatever ProviderSource.create() yields.
 */
package com.synevik.library

fun Providers() = ProviderSource.create()
