/*
 * Builds GetTripUseCase on each invoke from two values that the scope resolves by type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionH1 :
    Function2<Scope, ParametersHolder, GetTripUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetTripUseCase = GetTripUseCase(
        p1.get(),
        p1.get(),
    )
}
