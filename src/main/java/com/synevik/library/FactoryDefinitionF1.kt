/*
 * Constructs ChangeTripStatusUseCase on every call, resolving both arguments from the given scope;
 * an argument type with no binding throws here.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionF1 :
    Function2<Scope, ParametersHolder, ChangeTripStatusUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ChangeTripStatusUseCase = ChangeTripStatusUseCase(
        p1.get(),
        p1.get(),
    )
}
