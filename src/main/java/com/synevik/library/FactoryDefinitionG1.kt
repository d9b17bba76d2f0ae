/*
 * Creates GetTripCorrespondenceUseCase on each call, with both constructor arguments obtained from
 * the scope by their parameter types.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionG1 :
    Function2<Scope, ParametersHolder, GetTripCorrespondenceUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetTripCorrespondenceUseCase = GetTripCorrespondenceUseCase(
        p1.get(),
        p1.get(),
    )
}
