package com.synevik.library

import kotlin.coroutines.CoroutineContext

/**
 * Resolves its three dependencies from the scope on each call; parameters are ignored.
 */
internal val FactoryWithThreeDependencies: Scope.(ParametersHolder) -> SaveBaseUserDataUseCase = {
    SaveBaseUserDataUseCase(get<SaveFcmTokenUseCase>(), get<AppPreferences>(), get<CoroutineContext>())
}
