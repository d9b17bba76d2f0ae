package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for LoadSettingsUseCase; the load repository and coroutine context provider must
 * be registered.
 */
private object AnalyticsFactoryDefinition : Function2<Scope, ParametersHolder, LoadSettingsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadSettingsUseCase {
        return LoadSettingsUseCase(
            loadRepository = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
