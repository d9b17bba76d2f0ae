/*
 * Constructs OpenAchievementUseCase from two scope lookups; each get takes its target type from
 * the constructor parameter it fills.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionD2 :
    Function2<Scope, ParametersHolder, OpenAchievementUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): OpenAchievementUseCase = OpenAchievementUseCase(
        p1.get(),
        p1.get(),
    )
}
