/*
 * Creates UseDiscountUseCase from two dependencies resolved from the scope, each one selected by
 * its constructor parameter's type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionH2 :
    Function2<Scope, ParametersHolder, UseDiscountUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): UseDiscountUseCase = UseDiscountUseCase(
        p1.get(),
        p1.get(),
    )
}
