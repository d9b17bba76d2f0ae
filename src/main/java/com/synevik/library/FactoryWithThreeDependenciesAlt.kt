package com.synevik.library

import kotlin.coroutines.CoroutineContext

/**
 * Argument order matches the constructor: preferences, repository, then coroutine context.
 */
internal val FactoryWithThreeDependenciesAlt: Scope.(ParametersHolder) -> LoadDataUseCase = {
    LoadDataUseCase(get<AppPreferences>(), get<LoadRepository>(), get<CoroutineContext>())
}
