/*
 * Constructs a new DbResolver with no dependencies whenever Koin invokes it; the object is private
 * to this file.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object EmptyStateDefinition : Function2<Scope, ParametersHolder, DbResolver> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DbResolver {
        return DbResolver()
    }
}
