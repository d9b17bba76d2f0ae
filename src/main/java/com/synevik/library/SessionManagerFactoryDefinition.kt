/*
 * Creates UpdatePointTaskUseCase from the trips repository and coroutine context in the scope;
 * both lookups happen on every invocation, and parameters are ignored.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionManagerFactoryDefinition : Function2<Scope, ParametersHolder, UpdatePointTaskUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdatePointTaskUseCase {
        return UpdatePointTaskUseCase(
            tripsRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
