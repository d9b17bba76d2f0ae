/*
 * A KoinHost that also supplies a Koin Scope through getMenu.
 */
package com.synevik.library

import org.koin.core.scope.Scope

interface MenuSource : KoinHost {
    fun getMenu(): Scope
}
