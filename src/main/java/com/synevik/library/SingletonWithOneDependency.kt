/*
 * Koin definition exposing SettingsStoreImpl, built from the scope's ApiService, as SettingsStore.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SingletonWithOneDependency: Scope.(ParametersHolder) -> SettingsStore = { SettingsStoreImpl(get<ApiService>()) }
