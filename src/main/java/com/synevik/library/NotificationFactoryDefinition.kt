/*
 * Creates CancelOfferUseCase from a load repository and a coroutineContextProvider argument, both
 * resolved by type from the Koin scope when the definition runs.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationFactoryDefinition : Function2<Scope, ParametersHolder, CancelOfferUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CancelOfferUseCase {
        return CancelOfferUseCase(
            loadRepository = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
