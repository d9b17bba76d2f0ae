package com.synevik.library

/**
 * Both arguments are resolved on every invoke, before the constructor runs.
 */
internal object FactoryDefinitionB2 :
    Function2<Scope, ParametersHolder, GetDetailStatisticUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetDetailStatisticUseCase = GetDetailStatisticUseCase(
        p1.get(),
        p1.get(),
    )
}
