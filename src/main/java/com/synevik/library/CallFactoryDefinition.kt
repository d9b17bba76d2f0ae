package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for GetLoadDetailsUseCase; the load repository and coroutine context provider
 * must be registered.
 */
private object CallFactoryDefinition : Function2<Scope, ParametersHolder, GetLoadDetailsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetLoadDetailsUseCase {
        return GetLoadDetailsUseCase(
            loadRepository = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
