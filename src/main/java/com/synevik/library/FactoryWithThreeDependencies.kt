/*
 * Koin definition building SaveBaseUserDataUseCase from the scope's CargofyApi, AppPreferences and
 * CoroutineContext.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FactoryWithThreeDependencies: Scope.(ParametersHolder) -> SaveBaseUserDataUseCase = {
    SaveBaseUserDataUseCase(get<CargofyApi>(), get<AppPreferences>(), get<CoroutineContext>())
}
