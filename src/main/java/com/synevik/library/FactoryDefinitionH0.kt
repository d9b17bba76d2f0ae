package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The GetMapAttributesUseCase argument resolves by parameter type, so an unbound type throws during
 * resolution.
 */
internal object FactoryDefinitionH0 :
    Function2<Scope, ParametersHolder, GetMapAttributesUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetMapAttributesUseCase = GetMapAttributesUseCase(
        p1.get(),
    )
}
