/*
 * A single-method functional interface that supplies a Koin Scope to its caller.
 */
package com.synevik.library

import org.koin.core.scope.Scope

fun interface ContentSource {
    fun getDataSource(): Scope
}
