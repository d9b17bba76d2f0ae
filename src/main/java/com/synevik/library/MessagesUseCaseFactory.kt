/*
 * Koin definition building MessagesUseCase from the scope's SupportRemoteSource and
 * CoroutineContext.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.coroutines.CoroutineContext

internal val MessagesUseCaseFactory: Scope.(ParametersHolder) -> MessagesUseCase = {
    MessagesUseCase(get<SupportRemoteSource>(), get<CoroutineContext>())
}
