package com.synevik.library

/**
 * CreateMapObjectUseCase dependencies resolve from the scope by their constructor parameter types.
 */
internal object FactoryDefinitionE0 :
    Function2<Scope, ParametersHolder, CreateMapObjectUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CreateMapObjectUseCase = CreateMapObjectUseCase(
        p1.get(),
        p1.get(),
    )
}
