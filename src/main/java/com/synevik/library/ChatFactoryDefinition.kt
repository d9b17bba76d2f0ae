package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for SendProblemUseCase; it resolves the issue repository and coroutine context
 * provider.
 */
internal object ChatFactoryDefinition : Function2<Scope, ParametersHolder, SendProblemUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SendProblemUseCase {
        return SendProblemUseCase(
            problemRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
