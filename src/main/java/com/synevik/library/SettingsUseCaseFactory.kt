/*
 * Koin definition building SettingsUseCase from the scope's LoadRepository and CoroutineContext.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.coroutines.CoroutineContext

internal val SettingsUseCaseFactory: Scope.(ParametersHolder) -> SettingsUseCase = {
    SettingsUseCase(get<LoadRepository>(), get<CoroutineContext>())
}
