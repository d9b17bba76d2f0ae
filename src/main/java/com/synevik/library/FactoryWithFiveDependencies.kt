/*
 * Koin definition building GetDriverDataUseCase from five dependencies resolved in the current
 * scope, passed in constructor order.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.coroutines.CoroutineContext

internal val FactoryWithFiveDependencies: Scope.(ParametersHolder) -> GetDriverDataUseCase = {
    GetDriverDataUseCase(get<LogAmplitudeEventUseCase>(), get<AppEventLogger>(), get<SupportRemoteSource>(), get<AppPreferences>(), get<CoroutineContext>())
}
