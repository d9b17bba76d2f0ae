package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The CreateMapObjectUseCase dependency resolves from the scope by its constructor parameter type.
 */
internal object FactoryDefinitionE0 :
    Function2<Scope, ParametersHolder, CreateMapObjectUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CreateMapObjectUseCase = CreateMapObjectUseCase(
        p1.get(),
    )
}
