/*
 * Produces ProblemRepository as ProblemRepositoryImpl, pulling both of its named dependencies from
 * the scope; the parameters holder is not consulted.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectionDefinition : Function2<Scope, ParametersHolder, ProblemRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProblemRepository {
        return ProblemRepositoryImpl(
            mapperTrip = scope.get(),
            cargofyApi = scope.get()
        )
    }
}
