/*
 * Creates a fresh SessionManager on each call, resolving both constructor arguments from the Koin
 * scope by their parameter types.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionA0 :
    Function2<Scope, ParametersHolder, SessionManager> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SessionManager = SessionManager(
        p1.get(),
        p1.get(),
    )
}
