package com.synevik.library

import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Argument order matches the constructor: preferences, backend client, then context.
 */
internal val FactoryWithThreeDependenciesB: Scope.(ParametersHolder) -> GetAgreementUseCase = {
    GetAgreementUseCase(get<AppPreferences>(), get<CargofyApi>(), get<CoroutineContext>())
}
