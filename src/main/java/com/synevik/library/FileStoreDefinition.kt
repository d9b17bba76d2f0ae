package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ListDataSource (the transaction repository) is bound to TransactionRepositoryImpl, built with the market API from the scope.
 */
internal object FileStoreDefinition : Function2<Scope, ParametersHolder, ListDataSource> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ListDataSource {
        return TransactionRepositoryImpl(cargofyApi = scope.get())
    }
}
