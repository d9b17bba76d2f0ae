package com.synevik.library

/**
 * Exposes SettingsStoreImpl as SettingsStore, resolving ApiService from the scope.
 */
internal val SingletonWithOneDependency: Scope.(ParametersHolder) -> SettingsStore = { SettingsStoreImpl(get<ApiService>()) }
