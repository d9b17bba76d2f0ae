/*
 * Returns a new Metrics instance, taking no dependencies from the scope.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonDefinitionG :
    Function2<Scope, ParametersHolder, Metrics> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Metrics = Metrics()
}
