/*
 * Builds SendDocumentsUseCase on each call, fetching both constructor arguments from the scope by
 * their declared parameter types.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionI1 :
    Function2<Scope, ParametersHolder, SendDocumentsUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SendDocumentsUseCase = SendDocumentsUseCase(
        p1.get(),
        p1.get(),
    )
}
