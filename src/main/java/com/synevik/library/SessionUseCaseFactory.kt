package com.synevik.library

import kotlin.coroutines.CoroutineContext

/**
 * Resolves the repository and coroutine context; parameters are never read.
 */
internal val SessionUseCaseFactory: Scope.(ParametersHolder) -> SessionUseCase = { SessionUseCase(get<LoadRepository>(), get<CoroutineContext>()) }
