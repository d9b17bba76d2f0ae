/*
 * Creates a FuelCardMapper with no constructor arguments, so nothing is resolved from the scope.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonDefinitionC :
    Function2<Scope, ParametersHolder, FuelCardMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): FuelCardMapper = FuelCardMapper()
}
