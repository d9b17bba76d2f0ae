/*
 * Builds AppUpdateCheckUseCase, resolving the repository for its isNeedUpdateAppRepository
 * argument and a coroutine context from the Koin scope by type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsFactoryDefinition : Function2<Scope, ParametersHolder, AppUpdateCheckUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppUpdateCheckUseCase {
        return AppUpdateCheckUseCase(
            isNeedUpdateAppRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
