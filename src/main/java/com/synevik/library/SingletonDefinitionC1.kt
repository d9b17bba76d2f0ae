/*
 * Returns a new ClockProvider on each call; its constructor needs nothing from the scope.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonDefinitionC1 :
    Function2<Scope, ParametersHolder, ClockProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ClockProvider = ClockProvider()
}
