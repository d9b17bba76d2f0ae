package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for GetAllProblemsListUseCase; the issue repository and coroutine context
 * provider must be resolvable.
 */
private object NotifierFactoryDefinition : Function2<Scope, ParametersHolder, GetAllProblemsListUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetAllProblemsListUseCase {
        return GetAllProblemsListUseCase(
            issueRepository = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
