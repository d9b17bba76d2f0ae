/*
 * Creates RemoveFromFavUseCase on each invocation, resolving both constructor parameters from the
 * scope by their declared types.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionD1 :
    Function2<Scope, ParametersHolder, RemoveFromFavUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): RemoveFromFavUseCase = RemoveFromFavUseCase(
        p1.get(),
        p1.get(),
    )
}
