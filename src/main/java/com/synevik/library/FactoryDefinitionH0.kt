package com.synevik.library

/**
 * GetMapAttributesUseCase arguments resolve by parameter type, so an unbound type throws during
 * resolution.
 */
internal object FactoryDefinitionH0 :
    Function2<Scope, ParametersHolder, GetMapAttributesUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetMapAttributesUseCase = GetMapAttributesUseCase(
        p1.get(),
        p1.get(),
    )
}
