/*
 * Creates GetDelayTimeUseCase from two scope lookups, a problem repository and a coroutine
 * context; no runtime parameters are consumed.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventFactoryDefinition : Function2<Scope, ParametersHolder, GetDelayTimeUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetDelayTimeUseCase {
        return GetDelayTimeUseCase(
            problemRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
