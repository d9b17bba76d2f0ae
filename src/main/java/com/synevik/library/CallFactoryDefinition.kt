package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for GetLoadFromApiUseCase; the load repository and coroutine context provider
 * must be registered.
 */
internal object CallFactoryDefinition : Function2<Scope, ParametersHolder, GetLoadFromApiUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetLoadFromApiUseCase {
        return GetLoadFromApiUseCase(
            loadRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
