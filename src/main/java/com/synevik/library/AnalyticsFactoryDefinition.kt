package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for LoadStatisticUseCase; the load repository and coroutine context provider must
 * be registered.
 */
internal object AnalyticsFactoryDefinition : Function2<Scope, ParametersHolder, LoadStatisticUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadStatisticUseCase {
        return LoadStatisticUseCase(
            loadRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
