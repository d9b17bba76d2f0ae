/*
 * Creates ReserveLoadUseCase from a load repository, a trip repository and a coroutine context
 * provider; each comes from the scope, and any missing binding makes creation throw.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileLoaderFactoryDefinition : Function2<Scope, ParametersHolder, ReserveLoadUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReserveLoadUseCase {
        return ReserveLoadUseCase(
            loadRepository = scope.get(),
            tripRepository = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
