package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ChatProblemUseCase; it resolves the issue repository and coroutine context
 * provider.
 */
private object ChatFactoryDefinition : Function2<Scope, ParametersHolder, ChatProblemUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChatProblemUseCase {
        return ChatProblemUseCase(
            issueRepository = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
