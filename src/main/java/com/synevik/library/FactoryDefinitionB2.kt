/*
 * Constructs GetDetailStatisticUseCase with two arguments resolved from the scope, each matched by
 * the type its constructor parameter declares.
 */
package com.synevik.library

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal object FactoryDefinitionB2 :
    Function2<Scope, ParametersHolder, GetDetailStatisticUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetDetailStatisticUseCase = GetDetailStatisticUseCase(
        p1.get(),
        p1.get(),
    )
}
