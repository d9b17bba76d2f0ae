/*
 * Creates GetFaqQuestionsUseCase, taking its help repository and coroutine context from the Koin
 * scope by their constructor parameter types.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestHandlerFactoryDefinition : Function2<Scope, ParametersHolder, GetFaqQuestionsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetFaqQuestionsUseCase {
        return GetFaqQuestionsUseCase(
            helpRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
