/*
 * Koin definition building GetSearchDataUseCase from the scope's AppPreferences, LoadRepository
 * and CoroutineContext.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

internal val FactoryWithThreeDependenciesAlt: Scope.(ParametersHolder) -> GetSearchDataUseCase = {
    GetSearchDataUseCase(get<AppPreferences>(), get<LoadRepository>(), get<CoroutineContext>())
}
