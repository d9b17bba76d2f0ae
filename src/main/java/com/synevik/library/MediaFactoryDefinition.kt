/*
 * Creates CancelOfferTimeIsUpUseCase from the load repository and coroutine context found in the
 * scope; creation fails if either binding is absent.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaFactoryDefinition : Function2<Scope, ParametersHolder, CancelOfferTimeIsUpUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CancelOfferTimeIsUpUseCase {
        return CancelOfferTimeIsUpUseCase(
            loadRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
