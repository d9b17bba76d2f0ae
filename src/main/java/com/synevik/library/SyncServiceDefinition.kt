/*
 * Binds SupportRemoteSource to SupportRemoteSourceImpl, which is built from app preferences and
 * the market API, each resolved from the scope by declared type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncServiceDefinition : Function2<Scope, ParametersHolder, SupportRemoteSource> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SupportRemoteSource {
        return SupportRemoteSourceImpl(
            appPreferences = scope.get(),
            marketApi = scope.get()
        )
    }
}
