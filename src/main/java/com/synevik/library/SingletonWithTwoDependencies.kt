package com.synevik.library

/**
 * Returns RemoteApiImpl typed as RemoteApi, so callers see only the interface.
 */
internal val SingletonWithTwoDependencies: Scope.(ParametersHolder) -> RemoteApi = { RemoteApiImpl(get<Metrics>(), get<ApiService>()) }
