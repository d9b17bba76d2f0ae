/*
 * Creates a TripMapper directly, with no arguments resolved from the scope.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonDefinitionE :
    Function2<Scope, ParametersHolder, TripMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): TripMapper = TripMapper()
}
