package com.synevik.library

import kotlin.coroutines.CoroutineContext

/**
 * Argument order matches the constructor: preferences, remote source, then context.
 */
internal val FactoryWithThreeDependenciesB: Scope.(ParametersHolder) -> GetAgreementUseCase = {
    GetAgreementUseCase(get<AppPreferences>(), get<SupportRemoteSource>(), get<CoroutineContext>())
}
