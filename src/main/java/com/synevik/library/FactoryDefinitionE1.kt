/*
 * Builds UpdateSearchDataUseCase from three dependencies, each resolved from the scope by the type
 * of its constructor parameter.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionE1 :
    Function2<Scope, ParametersHolder, UpdateSearchDataUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): UpdateSearchDataUseCase = UpdateSearchDataUseCase(
        p1.get(),
        p1.get(),
        p1.get(),
    )
}
