/*
 * Binds HelpRepository to HelpRepositoryImpl, whose single market API dependency is resolved from
 * the scope.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalStoreDefinition : Function2<Scope, ParametersHolder, HelpRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HelpRepository {
        return HelpRepositoryImpl(marketApi = scope.get())
    }
}
