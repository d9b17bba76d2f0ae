/*
 * Constructs CacheManager from two scope lookups, each typed by the matching constructor
 * parameter.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionG2 :
    Function2<Scope, ParametersHolder, CacheManager> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CacheManager = CacheManager(
        p1.get(),
        p1.get(),
    )
}
