/*
 * Koin definition exposing ProfileApiImpl, built from the scope's ApiService, as ProfileApi.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SingletonWithOneDependencyAlt: Scope.(ParametersHolder) -> ProfileApi = {
    ProfileApiImpl(get<ApiService>())
}
