package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

/**
 * Koin definition for the CoroutineContext; the context comes from AppMarketContexts, not from
 * the scope or parameters.
 */
internal object DefaultConfigDefinition : Function2<Scope, ParametersHolder, CoroutineContext> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoroutineContext {
        return AppMarketContexts.createCoroutineContext()
    }
}
