package com.synevik.library

/**
 * EditMapObjectUseCase receives two values looked up by type from the current scope.
 */
internal object FactoryDefinitionF0 :
    Function2<Scope, ParametersHolder, EditMapObjectUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): EditMapObjectUseCase = EditMapObjectUseCase(
        p1.get(),
        p1.get(),
    )
}
