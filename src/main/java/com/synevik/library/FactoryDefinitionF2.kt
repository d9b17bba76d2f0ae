/*
 * Builds a PushHandler from two dependencies that the scope resolves by constructor parameter
 * type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionF2 :
    Function2<Scope, ParametersHolder, PushHandler> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): PushHandler = PushHandler(
        p1.get(),
        p1.get(),
    )
}
