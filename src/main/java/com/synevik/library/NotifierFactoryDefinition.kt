/*
 * Produces GetAllProblemsListUseCase, resolving its problem repository and coroutine context from
 * the Koin scope each time the definition runs.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotifierFactoryDefinition : Function2<Scope, ParametersHolder, GetAllProblemsListUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetAllProblemsListUseCase {
        return GetAllProblemsListUseCase(
            problemRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
