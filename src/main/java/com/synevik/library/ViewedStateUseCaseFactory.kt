/*
 * Koin definition building ViewedStateUseCase from the scope's ViewedState and CoroutineContext.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.coroutines.CoroutineContext

internal val ViewedStateUseCaseFactory: Scope.(ParametersHolder) -> ViewedStateUseCase = {
    ViewedStateUseCase(get<ViewedState>(), get<CoroutineContext>())
}
