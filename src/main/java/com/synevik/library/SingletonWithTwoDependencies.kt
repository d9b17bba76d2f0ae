package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns MapRepositoryImpl typed as RemoteApi, so callers see only the interface.
 */
internal val SingletonWithTwoDependencies: Scope.(ParametersHolder) -> RemoteApi = { MapRepositoryImpl(get<Metrics>(), get<CargofyApi>()) }
