package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Cache is not built here; it is taken from the registered DbResolver.
 */
private object DbAccessDefinition : Function2<Scope, ParametersHolder, Cache> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Cache {
        return scope.get<DbResolver>().cache()
    }
}
