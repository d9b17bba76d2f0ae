package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ItemStore is not built here; it is taken from the registered DbResolver.
 */
internal object DbAccessDefinition : Function2<Scope, ParametersHolder, ItemStore> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ItemStore {
        return scope.get<DbResolver>().cache()
    }
}
