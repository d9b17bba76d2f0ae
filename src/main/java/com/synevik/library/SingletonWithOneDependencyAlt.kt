package com.synevik.library

/**
 * Exposes ProfileApiImpl as ProfileApi, resolving ApiService from the scope.
 */
internal val SingletonWithOneDependencyAlt: Scope.(ParametersHolder) -> ProfileApi = {
    ProfileApiImpl(get<ApiService>())
}
