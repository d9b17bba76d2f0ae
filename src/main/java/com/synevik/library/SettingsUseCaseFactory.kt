package com.synevik.library

import kotlin.coroutines.CoroutineContext

/**
 * Resolves the repository and coroutine context; parameters are never read.
 */
internal val SettingsUseCaseFactory: Scope.(ParametersHolder) -> SettingsUseCase = {
    SettingsUseCase(get<LoadRepository>(), get<CoroutineContext>())
}
