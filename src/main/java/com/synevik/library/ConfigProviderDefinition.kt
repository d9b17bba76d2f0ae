/*
 * Binds LoadRepository to LoadRepositoryImpl; all four constructor arguments are looked up in the
 * scope by type, so each needs a registered definition or resolution throws.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigProviderDefinition : Function2<Scope, ParametersHolder, LoadRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadRepository {
        return LoadRepositoryImpl(
            mapperLoad = scope.get(),
            mapperTrip = scope.get(),
            preferences = scope.get(),
            cargofyApi = scope.get()
        )
    }
}
