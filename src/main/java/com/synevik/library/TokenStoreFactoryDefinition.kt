/*
 * Builds GetTransactionsUseCase with the transaction repository and coroutine context resolved
 * from the scope; the ParametersHolder argument is accepted but not consulted.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenStoreFactoryDefinition : Function2<Scope, ParametersHolder, GetTransactionsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetTransactionsUseCase {
        return GetTransactionsUseCase(
            transactionRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
