package com.synevik.library

import kotlin.coroutines.CoroutineContext

/**
 * Resolves the repository and coroutine context; parameters are never read.
 */
internal val UserUseCaseFactory: Scope.(ParametersHolder) -> UserUseCase = {
    UserUseCase(get<LoadRepository>(), get<CoroutineContext>())
}
