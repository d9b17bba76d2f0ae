package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scheduler is bound to TransactionRepositoryImpl, built with the market API from the scope.
 */
private object FileStoreDefinition : Function2<Scope, ParametersHolder, Scheduler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Scheduler {
        return TransactionRepositoryImpl(marketApi = scope.get())
    }
}
