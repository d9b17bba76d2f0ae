/*
 * Creates LogAmplitudeEventUseCase from two scope lookups; each get takes its type from the
 * constructor parameter it fills.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionI2 :
    Function2<Scope, ParametersHolder, LogAmplitudeEventUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): LogAmplitudeEventUseCase = LogAmplitudeEventUseCase(
        p1.get(),
        p1.get(),
    )
}
