/*
 * Builds GetGoogleRouteUseCase on each invoke, pulling both dependencies from the given scope; an
 * unbound parameter type makes get throw.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionB0 :
    Function2<Scope, ParametersHolder, GetGoogleRouteUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetGoogleRouteUseCase = GetGoogleRouteUseCase(
        p1.get(),
        p1.get(),
    )
}
