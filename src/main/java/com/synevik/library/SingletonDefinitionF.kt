/*
 * Builds LoadMapper from a single dependency that the scope resolves by type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonDefinitionF :
    Function2<Scope, ParametersHolder, LoadMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): LoadMapper = LoadMapper(
        p1.get(),
    )
}
