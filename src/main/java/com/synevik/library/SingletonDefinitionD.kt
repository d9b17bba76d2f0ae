/*
 * Constructs an EventBus without taking any dependencies from the scope.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonDefinitionD :
    Function2<Scope, ParametersHolder, EventBus> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): EventBus = EventBus()
}
