package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for CoroutineContextProvider; the context comes from AppMarketContexts, not from
 * the scope or parameters.
 */
private object DefaultConfigDefinition : Function2<Scope, ParametersHolder, CoroutineContextProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoroutineContextProvider {
        return AppMarketContexts.createCoroutineContext()
    }
}
