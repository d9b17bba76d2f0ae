package com.synevik.library

/**
 * GetTripUseCase is built from two unqualified scope lookups in constructor order.
 */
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
