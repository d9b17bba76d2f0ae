/*
 * Builds GetBidsUseCase from the load repository and coroutine context provider resolved in the
 * scope; no runtime parameters are read.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportFactoryDefinition : Function2<Scope, ParametersHolder, GetBidsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetBidsUseCase {
        return GetBidsUseCase(
            loadRepository = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
