/*
 * Makes a new MakeBidUseCase on each call from two dependencies fetched from the scope by their
 * inferred types.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionB1 :
    Function2<Scope, ParametersHolder, MakeBidUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MakeBidUseCase = MakeBidUseCase(
        p1.get(),
        p1.get(),
    )
}
