/*
 * Koin definition that resolves an instance, casts it to ProvideHttpClient and returns
 * provideHttpClient().
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SingletonHttpClientProvider = fun Scope.(params: ParametersHolder) =
    (get() as ProvideHttpClient).provideHttpClient()
