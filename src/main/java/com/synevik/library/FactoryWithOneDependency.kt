/*
 * Koin definition building ProfileUseCase from the scope's LoadRepository.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FactoryWithOneDependency: Scope.(ParametersHolder) -> ProfileUseCase = {
    ProfileUseCase(get<LoadRepository>())
}
