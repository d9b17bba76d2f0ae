package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * EditMapObjectUseCase receives one value looked up by type from the current scope.
 */
internal object FactoryDefinitionF0 :
    Function2<Scope, ParametersHolder, EditMapObjectUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): EditMapObjectUseCase = EditMapObjectUseCase(
        p1.get(),
    )
}
