/*
 * Constructs GetFullTimeStatisticUseCase from two scope lookups whose types Kotlin infers from the
 * constructor's parameters, so each of those types needs a binding.
 */
package com.synevik.library

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal object FactoryDefinitionA2 :
    Function2<Scope, ParametersHolder, GetFullTimeStatisticUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetFullTimeStatisticUseCase = GetFullTimeStatisticUseCase(
        p1.get(),
        p1.get(),
    )
}
